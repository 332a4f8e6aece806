/*
 * Thread that fetches the recommend data for the activity's category and posts exactly one of
 * three runnables. It posts the loaded runnable when the data is non-null, the empty runnable when
 * it is null, and the error runnable when the API throws ApiException.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.api.RecommendCategoryApi;
import com.dravadex.ZcomReader.base.exception.ApiException;

final class CategoryTopLoader extends Thread {
	final CategoryMagazineAndRecommendActivity2 activity;

	CategoryTopLoader(CategoryMagazineAndRecommendActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			// Called first, before the request, whatever the outcome turns out to be.
			CategoryMagazineAndRecommendActivity2.clearSubCategoryLoaded(activity);
			// recommendData is written from this thread before the loaded runnable that reads it
			// is posted.
			activity.recommendData = RecommendCategoryApi
					.loadRecommendCategory(activity.category.getMcategoryid());
			if (activity.recommendData != null) {
				activity.handler.post(new CategoryTopLoadedRunnable(this));
			} else {
				activity.handler.post(new CategoryTopEmptyRunnable(this));
			}

		} catch (ApiException e) {
			e.printStackTrace();
			activity.handler.post(new CategoryTopErrorRunnable(this, e));
		}
	}
}
