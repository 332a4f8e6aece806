/*
 * Fetches the main categories in one call off the UI thread and posts the outcome to the
 * activity's handler. A non-empty page posts success, a null or empty page posts empty, and a
 * failure posts error with the ApiException.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.api.MainCategoryApi;
import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.vo.CategoryVO;
import com.dravadex.ZcomReader.vo.PageInfo;

final class LoadCategoryThread extends Thread {
	final RecommendAndCategoryMagazineActivity3 activity;

	LoadCategoryThread(final RecommendAndCategoryMagazineActivity3 activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			activity.startCategoryLoading();
			PageInfo<CategoryVO> pageInfo = MainCategoryApi.fetchMainCategories();

			if(pageInfo != null && pageInfo.getList() != null && pageInfo.getList().size() > 0){
				activity.handler.post(new CategorySuccessRunnable(this, pageInfo));
			} else{
				activity.handler.post(new CategoryEmptyRunnable(this));
			}
		} catch (ApiException e) {
			activity.handler.post(new CategoryErrorRunnable(this, e));
		}		
	}
}
