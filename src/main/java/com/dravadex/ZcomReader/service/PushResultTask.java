/*
 * Runnable that PushFetchThread posts to PushService's handler, so it runs on the thread that
 * created that handler. It replaces the service's pushMessages with the fetched page and shows a
 * status bar notification for the first item, which opens MagInfoActivity with that item's id. It
 * then stores the item's content in preferences so the same text is not shown twice.
 */
package com.dravadex.ZcomReader.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.activity.MagInfoActivity;
import com.dravadex.ZcomReader.vo.PageInfo;
import com.dravadex.ZcomReader.vo.PushVO;

import java.util.ArrayList;

final class PushResultTask implements Runnable {
	final PushFetchThread fetchThread;
	final PageInfo pageInfo;

	PushResultTask(PushFetchThread fetchThread, PageInfo pageInfo) {
		this.fetchThread = fetchThread;
		this.pageInfo = pageInfo;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void run() {
		PushService service = fetchThread.service;

		service.pushMessages = new ArrayList<PushVO>();
		service.pushMessages.addAll(pageInfo.getList());
		// Only the first item counts. It needs non-empty content, non-zero id and categoryid, and
		// content that differs from the stored pushmessage. get(0) is valid because
		// PushFetchThread posts only non-empty lists. For example, content equal to the saved
		// string shows nothing.
		if (!"".equals(service.pushMessages.get(0).getContent())
				&& (0 != service.pushMessages.get(0).getId()
						&& 0 != service.pushMessages.get(0).getCategoryid()
						&& !service.prefs
								.getString("pushmessage", "")
								.equals(service.pushMessages.get(0).getContent()))) {

			NotificationManager nm;
			Notification notif; // 声明Notification对象
			nm = (NotificationManager) service
					.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
			notif = new Notification();
			notif.icon = R.drawable.icon; // 显示在状态栏中的小图标

			// 显示在状态栏中的文字
			notif.tickerText = service.pushMessages.get(0).getContent();
			notif.defaults = Notification.DEFAULT_SOUND;
			notif.audioStreamType = Notification.STREAM_DEFAULT;
			notif.flags |= Notification.FLAG_AUTO_CANCEL;
			Intent intent = new Intent(service, MagInfoActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("id", service.pushMessages.get(0).getId());

			PendingIntent contentIntent = PendingIntent.getActivity(service,
					0, intent, PendingIntent.FLAG_ONE_SHOT);

			notif.setLatestEventInfo(service, service.getResources()
					.getString(R.string.app_name), service.pushMessages.get(0)
					.getContent(), contentIntent);

			// Fixed id 1 makes every new push replace the previous one in the status bar.
			nm.notify(1, notif);

			// 记录当前的消息，避免重复弹出
			service.prefs.putString("pushmessage", service.pushMessages.get(0)
					.getContent());

		}
	}
}
