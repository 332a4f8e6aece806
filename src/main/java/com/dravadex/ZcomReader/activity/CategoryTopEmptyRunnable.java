/*
 * Posted when the recommend request returns null. It shows an error with no exception in the
 * hot-recommend container, with 1 as the last argument.
 */
package com.dravadex.ZcomReader.activity;

final class CategoryTopEmptyRunnable implements Runnable {
	final CategoryTopLoader loader;

	CategoryTopEmptyRunnable(CategoryTopLoader topLoader) {
		this.loader = topLoader;
	}

	@Override
	public final void run() {
		CategoryMagazineAndRecommendActivity2.showError(loader.activity, null,
				loader.activity.hotRecommendContainer, 1);
	}
}
