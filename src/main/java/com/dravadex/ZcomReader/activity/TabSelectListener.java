/*
 * Reacts to tab changes by recording the page and pausing or resuming the ad pager. On page 0 it
 * reloads recommend data when subCategoryLoaded is set. On page 1 it loads a sub-category page
 * when recommendLoaded is set; otherwise it restarts logo loading if the list adapter exists.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.components.ViewFlowListener;

final class TabSelectListener implements ViewFlowListener {
	final CategoryMagazineAndRecommendActivity2 activity;

	TabSelectListener(CategoryMagazineAndRecommendActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageChanged(final int currentIndex) {
		activity.currentPage = currentIndex;
		// Banner auto-scroll is paused on every page except 0. Page 0 resumes it below.
		if(activity.currentPage!=0){
			if(activity.adViewPager!=null && !activity.adViewPager.isPaused()){
				activity.adViewPager.pause();
			}
		}
		switch (currentIndex) {
		case 0: {
			if (activity.subCategoryLoaded) {
				new CategoryTopLoader(activity).start();
			}
			// The isPaused checks make pause and resume happen only on a real change of state.
			if(activity.adViewPager!=null && activity.adViewPager.isPaused()){
				activity.adViewPager.resume();
			}
			break;
		}
		case 1: {
			if (activity.recommendLoaded) {
				new SubCategoryPageLoader(activity).start();
			} else {
				if(activity.subCategoryAdapter!=null){
					new LogoLoader(activity,0).start();
				}
			}
			break;
		}
		}
	}
}
