package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.exception.ApiException;

final class AppListEmptyRunnable implements Runnable {
	AppListEmptyRunnable(final LoadAppListThread loader) {
		super();
		this.loader = loader;
	}

	final LoadAppListThread loader;

	@Override
	public void run() {
		// An empty page is reported through showLoadError with a null exception and index 0.
		loader.activity.showLoadError(
		 (ApiException) null,
		 loader.activity.appContainer, 0);

	}

}
