/*
 * Handles a connectivity broadcast that does not report lost connectivity in three steps. It
 * re-arms the same 39-minute push alarm as BootReceiver, starts an immediate push fetch, and asks
 * ResumeDownloadService to resume pending downloads.
 */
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

		// A broadcast without the no-connectivity extra reads as false and is treated as
		// connected; only an explicit true skips all work.
		if (!intent.getBooleanExtra(
				ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
			Intent alarmTarget = new Intent(context, PushService.class);
			alarmTarget.setAction("get_pushmessage_action");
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
			fetchIntent.setAction("get_pushmessage_action");
			context.startService(fetchIntent);

			// 网络恢复后继续未完成的下载
			Intent resumeIntent = new Intent(context, ResumeDownloadService.class);
			resumeIntent.setAction("apk_download_action");
			Bundle data = new Bundle();
			// ops 4 selects startPendingDownloads in ResumeDownloadService. The bundle also keeps
			// the intent's extras non-null, which that service's onStart needs before it does
			// anything.
			data.putInt("ops", 4);
			resumeIntent.putExtras(data);
			context.startService(resumeIntent);
		}

	}

}
