/*
 * Fetches the recommend lists into activity.recommendLists and adds every list's books to
 * recommendMagazines. It then posts success, empty for null or no lists, or error to the
 * activity's handler.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.api.RecommendListApi;
import com.dravadex.ZcomReader.base.exception.ApiException;

final class LoadRecommendThread extends Thread {
	final RecommendAndCategoryMagazineActivity3 activity;

	LoadRecommendThread(final RecommendAndCategoryMagazineActivity3 activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			activity.startRecommendLoading();
			// recommendLists is replaced on each load, unlike recommendMagazines.
			activity.recommendLists = RecommendListApi.fetchRecommends();
			
			// Success depends only on the number of lists, so lists whose book lists are all empty
			// still post success.
			if(activity.recommendLists != null && activity.recommendLists.size() > 0){
				for(int i=0; i<activity.recommendLists.size(); i++){
					// recommendMagazines is only appended to, so it must already exist, and every
					// further load adds the books again.
					activity.recommendMagazines.addAll(activity.recommendLists.get(i).getBooklist());
				}
				
				activity.handler.post(new RecommendSuccessRunnable(this));
			} else{
				activity.handler.post(new RecommendEmptyRunnable(this));
			}
		} catch (ApiException e) {
			activity.handler.post(new RecommendErrorRunnable(this, e));
		}		
	}
}
