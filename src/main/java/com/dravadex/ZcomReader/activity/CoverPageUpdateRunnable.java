/*
 * Posted by the cover-page loader so that showCoverPage redraws the newly fetched cover on the UI
 * thread.
 */
package com.dravadex.ZcomReader.activity;

final class CoverPageUpdateRunnable implements Runnable {
	
	final CoverPageLoadThread loadThread;
	
	CoverPageUpdateRunnable(CoverPageLoadThread loadThread) {
		this.loadThread = loadThread;
	}

	@Override
	public final void run() {
		CoverPageActivity.showCoverPage(loadThread.activity);
	}
	
}
