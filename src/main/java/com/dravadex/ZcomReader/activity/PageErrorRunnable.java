/*
 * Posted by SubCategoryPageLoader when the API throws. It passes the ApiException to showError for
 * the sub-category container, with 0 as the last argument, as the empty-page case does.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.exception.ApiException;

final class PageErrorRunnable implements Runnable {
	final SubCategoryPageLoader loader;
	final ApiException error;

	PageErrorRunnable(SubCategoryPageLoader subCategoryLoader,
			ApiException apiException) {
		this.loader = subCategoryLoader;
		this.error = apiException;
	}

	@Override
	public final void run() {
		CategoryMagazineAndRecommendActivity2.showError(loader.activity, error,
				loader.activity.subCategoryContainer, 0);
	}

}
