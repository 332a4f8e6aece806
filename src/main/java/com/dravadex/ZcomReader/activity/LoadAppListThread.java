/*
 * Fetches the app page at activity.appPageIndex off the UI thread and posts the result to the
 * activity's handler. A non-empty page posts success, a null or empty page posts empty, and an
 * ApiException posts error.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.api.RecommendPageApi;
import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.vo.AppVO;
import com.dravadex.ZcomReader.vo.PageInfo;

final class LoadAppListThread extends Thread {
	final RecommendAndCategoryMagazineActivity3 activity;

	LoadAppListThread(final RecommendAndCategoryMagazineActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startAppListLoading();
		try {
			PageInfo<AppVO> pageInfo = RecommendPageApi.fetchRecommendPage(activity.appPageIndex);

			if(pageInfo != null && pageInfo.getList() != null && pageInfo.getList().size() > 0){
				// Set from the server total before posting; the success runnable may then adjust
				// it against the apps already listed.
				activity.appTotalCount = pageInfo.getTotalCount();
				activity.handler.post(new AppListSuccessRunnable(this, pageInfo));
			} else{
				activity.handler.post(new AppListEmptyRunnable(this));
			}
		} catch (ApiException e) {
			activity.handler.post(new AppListErrorRunnable(this, e));
		}		
	}
}
