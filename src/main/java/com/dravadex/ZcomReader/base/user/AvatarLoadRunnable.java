/*
 * Only posts message code 100 to the activity's handler, so the avatar view is updated on the
 * handler's thread rather than on the thread running this.
 */
package com.dravadex.ZcomReader.base.user;

import android.os.Message;

final class AvatarLoadRunnable implements Runnable {
	AvatarLoadRunnable(PersonCentered personCentered) {
		activity = personCentered;
	}

	@Override
	public final void run() {
		try {
			Message message = activity.handler.obtainMessage();
			message.what = 100;
			activity.handler.sendMessage(message);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	final PersonCentered activity;
}
