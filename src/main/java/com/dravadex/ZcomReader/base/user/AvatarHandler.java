/*
 * Bound to the main thread's looper, because PersonCentered creates it there; for message code 100
 * it shows the activity's avatar bitmap in the head icon, or the default drawable when no bitmap
 * is set.
 */
package com.dravadex.ZcomReader.base.user;

import android.os.Handler;
import android.os.Message;

import com.dravadex.ZcomReader.R;

final class AvatarHandler extends Handler {
	AvatarHandler(PersonCentered personCentered) {
		activity = personCentered;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:// 成功加载图片
			if (activity.avatarBitmap != null)
				activity.headIcon.setImageBitmap(activity.avatarBitmap);
			else {
				activity.headIcon.setImageResource(R.drawable.touxiang);
			}
			break;
		}
	}

	final PersonCentered activity;
}
