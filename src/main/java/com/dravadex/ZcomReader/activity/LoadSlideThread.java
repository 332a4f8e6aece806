/*
 * Fetches banner slides off the UI thread. A non-empty page posts SlideSuccessRunnable with the
 * page, and a null or empty one posts SlideEmptyRunnable. An ApiException posts
 * SlideErrorRunnable, and the exception itself is dropped.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.api.SlideApi;
import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.vo.PageInfo;
import com.dravadex.ZcomReader.vo.SlideVO;

final class LoadSlideThread extends Thread {
	final RecommendAndCategoryMagazineActivity3 activity;

	LoadSlideThread(final RecommendAndCategoryMagazineActivity3 activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			activity.startSlideLoading();
			PageInfo<SlideVO> pageInfo = SlideApi.fetchSlides();

			if(pageInfo != null && pageInfo.getList() != null && pageInfo.getList().size() > 0){
				activity.handler.post(new SlideSuccessRunnable(this, pageInfo));
			} else{
				activity.handler.post(new SlideEmptyRunnable(this));
			}
		} catch (ApiException e) {
			activity.handler.post(new SlideErrorRunnable(this));
		}		
	}
}
