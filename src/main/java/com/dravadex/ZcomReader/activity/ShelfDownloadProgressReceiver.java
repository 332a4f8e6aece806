/*
 * Broadcast receiver that forwards each received intent's extras unchanged to the activity's
 * handler as a what 100 message. This moves the handling onto the handler's thread.
 */
package com.dravadex.ZcomReader.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

final class ShelfDownloadProgressReceiver extends BroadcastReceiver {
	final RecommendAndCategoryMagazineActivity3 activity;

	ShelfDownloadProgressReceiver(RecommendAndCategoryMagazineActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 获取消息主体
		Bundle bundle = intent.getExtras();
		Message msg = activity.handler.obtainMessage();
		msg.what = 100;
		msg.setData(bundle);
		activity.handler.sendMessage(msg);
	}
}
