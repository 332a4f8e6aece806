/*
 * Posted when no recommend lists come back; shows a load error with no exception in
 * recommendContainer, index 2.
 */
package com.dravadex.ZcomReader.activity;

final class RecommendEmptyRunnable implements Runnable {
	RecommendEmptyRunnable(final LoadRecommendThread loader) {
		this.loader = loader;
	}

	final LoadRecommendThread loader;

	@Override
	public void run() {
		loader.activity.showLoadError(
		 null,
		 loader.activity.recommendContainer, 2);

	}

}
