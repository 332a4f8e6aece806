/*
 * Carries the ApiException from a failed recommend fetch to the handler, where it is shown through
 * showLoadError in recommendContainer with index 2.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.exception.ApiException;

final class RecommendErrorRunnable implements Runnable {
	RecommendErrorRunnable(final LoadRecommendThread loader,
			final ApiException error) {
		this.loader = loader;
		this.error = error;
	}

	final LoadRecommendThread loader;

	final ApiException error;

	@Override
	public void run() {
		loader.activity.showLoadError(error, loader.activity.recommendContainer, 2);

	}

}
