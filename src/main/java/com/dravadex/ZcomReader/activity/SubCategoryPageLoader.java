/*
 * Thread that fetches page pageNumber of the current category's sub-categories. It posts
 * PageLoadedRunnable for a non-empty page, PageEmptyRunnable for a null or empty one, or
 * PageErrorRunnable with the ApiException if the call throws.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.api.SubCategoryApi;
import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.vo.PageInfo;
import com.dravadex.ZcomReader.vo.SubCategoryVO;

final class SubCategoryPageLoader extends Thread {
	final CategoryMagazineAndRecommendActivity2 activity;

	SubCategoryPageLoader(CategoryMagazineAndRecommendActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			// Runs before the request, whatever the outcome.
			CategoryMagazineAndRecommendActivity2.clearRecommendLoaded(activity);
			// pageNumber is read when the thread runs, so callers update it before calling
			// start().
			PageInfo<SubCategoryVO> subCategoryPage = SubCategoryApi
					.loadSubCategory(activity.category.getMcategoryid(),
							activity.pageNumber);

			if (subCategoryPage != null && subCategoryPage.getList() != null
					&& subCategoryPage.getList().size() > 0) {
				activity.handler.post(new PageLoadedRunnable(this,
						subCategoryPage));
			} else {
				activity.handler.post(new PageEmptyRunnable(this));
			}
		} catch (ApiException e) {
			e.printStackTrace();
			activity.handler.post(new PageErrorRunnable(this, e));
		}
	}
}
