package com.dravadex.ZcomReader.activity;

import android.os.Looper;

import java.util.TimerTask;

/**
 * Runs on the Timer's own thread; the move to the next screen is posted to the UI thread.
 */
final class CoverPageTimerTask extends TimerTask {
	final CoverPageActivity activity;

	CoverPageTimerTask(CoverPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// On the Timer thread the task posts itself to the handler and runs again there.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			activity.handler.post(this);
			return;
		}
		activity.goToRecommend();
	}
}
