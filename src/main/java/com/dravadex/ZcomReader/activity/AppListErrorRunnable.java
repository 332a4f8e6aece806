/*
 * Carries an ApiException from LoadAppListThread to activity.handler, where run passes it to
 * showLoadError for appContainer with index 0; the empty case passes null instead.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.exception.ApiException;

final class AppListErrorRunnable implements Runnable {
	AppListErrorRunnable(final LoadAppListThread loader,
			final ApiException error) {
		this.loader = loader;
		this.error = error;
	}

	final LoadAppListThread loader;

	final ApiException error;

	@Override
	public void run() {
		loader.activity.showLoadError(error, loader.activity.appContainer, 0);

	}

}
