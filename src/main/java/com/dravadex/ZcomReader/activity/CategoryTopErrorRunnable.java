/*
 * Posted by CategoryTopLoader when the recommend API throws. It hands the ApiException to
 * showError for the hot-recommend container, with the same last argument 1 as the empty case.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.exception.ApiException;

final class CategoryTopErrorRunnable implements Runnable {
	final CategoryTopLoader loader;
	final ApiException error;

	CategoryTopErrorRunnable(CategoryTopLoader topLoader, ApiException e) {
		this.loader = topLoader;
		this.error = e;
	}

	@Override
	public final void run() {
		CategoryMagazineAndRecommendActivity2.showError(loader.activity, error,
				loader.activity.hotRecommendContainer, 1);
	}
}
