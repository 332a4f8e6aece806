/*
 * Posted to activity.handler when no categories come back; shows a load error with no exception in
 * categoryContainer, index 1.
 */
package com.dravadex.ZcomReader.activity;

final class CategoryEmptyRunnable implements Runnable {
	CategoryEmptyRunnable(final LoadCategoryThread loader) {
		this.loader = loader;
	}

	final LoadCategoryThread loader;

	@Override
	public void run() {
		loader.activity.showLoadError(
		 null,
		 loader.activity.categoryContainer, 1);

	}

}
