package com.dravadex.ZcomReader.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;

import com.dravadex.ZcomReader.service.PushService;
import com.dravadex.ZcomReader.service.ResumeDownloadService;

/**
 * 
 *     
 *         监听网络状态广播监听器
 */
public class NetWorkStateDetectiveReceiver extends BroadcastReceiver {

	private PendingIntent alarmIntent;

	@Override
	public void onReceive(Context context, Intent intent) {

		// The extra is true only when connectivity was lost. A missing extra defaults to false and
		// is treated as connected.
		if (!intent.getBooleanExtra(
				ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
			Intent it = new Intent(context, PushService.class);
			it.setAction("get_pushmessage_action");
			// Same service intent and request code 0 as BootReceiver, so this replaces the boot
			// alarm rather than adding a second one.
			alarmIntent = PendingIntent.getService(context, 0, it, 0);

			long systemTime = SystemClock.elapsedRealtime();
			// 开始时间
			long firstime = systemTime;

			AlarmManager am = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			// 每一次推送间隔时间
			long Interval = 1000 * 60 * 39;
			am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstime,
					Interval, alarmIntent);

			Intent i = new Intent(context, PushService.class);
			i.setAction("get_pushmessage_action");
			context.startService(i);

			// 网络恢复后继续未完成的下载
			Intent j = new Intent(context, ResumeDownloadService.class);
			j.setAction("apk_download_action");
			Bundle data = new Bundle();
			// ops 4 makes ResumeDownloadService restart pending tasks. The Bundle is required
			// because that service ignores intents without extras.
			data.putInt("ops", 4);
			j.putExtras(data);
			context.startService(j);
		}

	}

}
