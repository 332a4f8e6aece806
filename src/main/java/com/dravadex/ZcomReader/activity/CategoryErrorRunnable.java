/*
 * Hands an ApiException from LoadCategoryThread to the activity's handler, which shows it through
 * showLoadError in categoryContainer with index 1; the empty case passes null instead.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.exception.ApiException;

final class CategoryErrorRunnable implements Runnable {
	CategoryErrorRunnable(final LoadCategoryThread loader,
			final ApiException error) {
		this.loader = loader;
		this.error = error;
	}

	final LoadCategoryThread loader;

	final ApiException error;

	@Override
	public void run() {
		loader.activity.showLoadError(error, loader.activity.categoryContainer, 1);

	}

}
