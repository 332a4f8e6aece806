package com.dravadex.ZcomReader.base.user;

import android.os.Message;

final class AvatarLoadRunnable implements Runnable {
	AvatarLoadRunnable(PersonCentered apersonCentered) {
		activity = apersonCentered;
	}

	@Override
	public final void run() {
		try {
			Message msgMessage = activity.handler.obtainMessage();
			msgMessage.what = 100;
			activity.handler.sendMessage(msgMessage);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	final PersonCentered activity;
}
