/*
 * Posted to activity.handler when an app-list page is empty; shows a load error with no exception
 * in appContainer, index 0.
 */
package com.dravadex.ZcomReader.activity;

final class AppListEmptyRunnable implements Runnable {
	AppListEmptyRunnable(final LoadAppListThread loader) {
		this.loader = loader;
	}

	final LoadAppListThread loader;

	@Override
	public void run() {
		loader.activity.showLoadError(
		 null,
		 loader.activity.appContainer, 0);

	}

}
