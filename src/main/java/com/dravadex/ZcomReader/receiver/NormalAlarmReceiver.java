/*
 * Starts PushService with the fetch action whenever this alarm broadcast arrives, so each firing
 * triggers one push fetch after PushService's random delay.
 */
package com.dravadex.ZcomReader.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravadex.ZcomReader.service.PushService;

/**
 * 
 *         普通闹钟广播接收器
 */
public class NormalAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 获取推送消息
		Intent fetchIntent = new Intent(context, PushService.class);
		fetchIntent.setAction("get_pushmessage_action");
		context.startService(fetchIntent);

	}

}
