/*
 * Reacts to the boot-completed broadcast by arming a repeating elapsed-time wake-up alarm aimed at
 * PushService and by starting PushService once right away. Both carry the fetch action that
 * PushService checks for.
 */
package com.dravadex.ZcomReader.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.dravadex.ZcomReader.service.PushService;

/**
 * 
 *         RECEIVE_BOOT_COMPLETED广播接收器，监听手机重启完毕，设置推送闹钟并启动推送服务。
 */
public class BootReceiver extends BroadcastReceiver {

	private PendingIntent alarmIntent;

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent alarmTarget = new Intent(context, PushService.class);
		alarmTarget.setAction("get_pushmessage_action");
		// PendingIntent.getService with request code 0 and flags 0 returns the same PendingIntent
		// for an equal intent. So setRepeating replaces an alarm built the same way, here or in
		// NetWorkStateDetectiveReceiver, instead of adding a second one.
		alarmIntent = PendingIntent.getService(context, 0, alarmTarget, 0);

		// 开始时间
		long firstTime = SystemClock.elapsedRealtime();

		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// 每一次推送间隔时间
		long interval = 1000 * 60 * 39;
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime,
				interval, alarmIntent);

		Intent fetchIntent = new Intent(context, PushService.class);
		// PushService fetches only for this action; this start fetches at once, the alarm above
		// every 39 minutes after.
		fetchIntent.setAction("get_pushmessage_action");
		context.startService(fetchIntent);
	}

}
