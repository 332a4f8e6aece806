package com.dravadex.ZcomReader.activity;

import java.util.TimerTask;

/**
 * Runs on the Timer's own thread, not the UI thread.
 */
final class CoverPageTimerTask extends TimerTask {
	final CoverPageActivity activity;

	CoverPageTimerTask(CoverPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.goToRecommend();
	}
}
