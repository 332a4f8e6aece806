package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.exception.ApiException;

final class CategoryEmptyRunnable implements Runnable {
	CategoryEmptyRunnable(final LoadCategoryThread loader) {
		super();
		this.loader = loader;
	}

	final LoadCategoryThread loader;

	@Override
	public void run() {
		// An empty result is reported through showLoadError with a null exception and index 1.
		loader.activity.showLoadError(
		 (ApiException) null,
		 loader.activity.categoryContainer, 1);

	}

}
