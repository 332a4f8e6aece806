package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.exception.ApiException;

final class RecommendEmptyRunnable implements Runnable {
	RecommendEmptyRunnable(final LoadRecommendThread loader) {
		super();
		this.loader = loader;
	}

	final LoadRecommendThread loader;

	@Override
	public void run() {
		// An empty result is reported through showLoadError with a null exception and index 2.
		loader.activity.showLoadError(
		 (ApiException) null,
		 loader.activity.recommendContainer, 2);

	}

}
