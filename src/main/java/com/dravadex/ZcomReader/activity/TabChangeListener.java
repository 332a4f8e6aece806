/*
 * Reacts to each tab change of RecommendAndCategoryMagazineActivity3. It records the tab and
 * pauses the viewPager when leaving tab 2. For each tab it then starts that tab's first load,
 * starts an icon or cover reload thread, or shows a load error when offline. The activity's
 * first-load flags and adapters decide which path runs.
 */
package com.dravadex.ZcomReader.activity;

import android.app.Activity;

import com.dravadex.ZcomReader.ZcomReaderApplication;
import com.dravadex.ZcomReader.base.components.ViewFlowListener;
import com.dravadex.ZcomReader.utils.ApkDownloader;
import com.dravadex.ZcomReader.utils.SystemInfoUtils;

import java.util.ArrayList;

final class TabChangeListener implements ViewFlowListener {
	final RecommendAndCategoryMagazineActivity3 activity;
	
	TabChangeListener(RecommendAndCategoryMagazineActivity3 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageChanged(int index) {
		activity.currentTab = index;
		// Any tab other than 2 pauses a running viewPager. Tab 2 resumes it only on later visits,
		// in its else branch.
		if (activity.currentTab != 2 && activity.viewPager != null
				&& !activity.viewPager.isPaused()) {
			activity.viewPager.pause();
		}
		switch (index) {
		case 0:
			if (SystemInfoUtils.isNetworkAvailable(activity.context)) {
				// Example for tab 0 online: the first visit starts LoadAppListThread, and a later
				// visit with an adapter restarts icon loading. Offline, the error goes to
				// appContainer with index 0.
				if (activity.appListFirstLoad) {
					new LoadAppListThread(activity).start();
				}
				else if (activity.appAdapter != null) {
					new AppIconLoaderThread(activity,0).start();
				}
			}
			else {
				activity.showLoadError(null,activity.appContainer,0);
			}
			break;

		case 1:
			if (SystemInfoUtils.isNetworkAvailable(activity.context)) {
				// Same pattern as tab 0, for categories, with error index 1 in categoryContainer.
				if (activity.categoryFirstPage) {
					new LoadCategoryThread(activity).start();
				}
				else if (activity.categoryAdapter != null) {
					new CategoryIconLoaderThread(activity,0).start();
				}
			} else {
				activity.showLoadError(null,activity.categoryContainer,1);
			}
			break;

		case 2:
			if (SystemInfoUtils.isNetworkAvailable(activity.context)) {
				if (activity.recommendFirstPage) {
					// A new ApkDownloader is created on each visit while recommendFirstPage is
					// still set.
					activity.downloadManager = new ApkDownloader(activity.context);
					// slides and recommendMagazines are created only when null, and before the loader
					// thread starts.
					if(activity.slides == null){
						activity.slides = new ArrayList<>();
					}
					if (activity.recommendMagazines == null) {
						activity.recommendMagazines = new ArrayList<>();
					}
					new LoadRecommendThread(activity).start();
				} else {
					if (activity.viewPager != null && activity.viewPager.isPaused()) {
						activity.viewPager.resume();
					}
					if (activity.recommendAdapter != null) {
						new MagazineCoverPreloadThread(activity,0).start();
					}
				}
			} else {
				activity.showLoadError(null,activity.recommendContainer,2);
			}
			break;

		// Tabs 3 and 4 skip the network check. While shelfFirstPage is set, tab 3 takes the
		// application object and a fresh shelf list, then registers the download receiver.
		case 3:
		    if (activity.shelfFirstPage) {
		        activity.application = (ZcomReaderApplication)((Activity)activity.context).
		        		getApplication();
		        activity.shelfMagazines = new ArrayList<>();
		        new LoadBookshelfThread(activity,300).start();
		        
		        activity.registerDownloadReceiver();
		    }
		    else if (activity.shelfLayout != null) {
		    	// Later visits to tab 3 only restart cover loading, and only once shelfLayout
		    	// exists.
		    	new MagazineCoverLoaderThread(activity,500).start();
		    }
			break;
		case 4:
		    // Tab 4 loads only while favoritesReloadNeeded is set.
		    if (activity.favoritesReloadNeeded) {
		        new LoadFavoritesThread(activity,300).start();
		    }
			break;
		}
	}
}
