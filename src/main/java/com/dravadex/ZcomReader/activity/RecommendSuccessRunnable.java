/*
 * Shows loaded recommendations on the handler: it builds the recommend list view the first time
 * and later only notifies recommendAdapter, since the data is already in the activity.
 */
package com.dravadex.ZcomReader.activity;

final class RecommendSuccessRunnable implements Runnable {
	RecommendSuccessRunnable(final LoadRecommendThread loader) {
		this.loader = loader;
	}

	final LoadRecommendThread loader;

	@Override
	public void run() {
		if (loader.activity.recommendListView == null) {
			loader.activity.initRecommendListView();
		} else {
			loader.activity.recommendAdapter.notifyDataSetChanged();
		}

	}

}
