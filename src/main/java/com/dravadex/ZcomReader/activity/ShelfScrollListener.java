package com.dravadex.ZcomReader.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class ShelfScrollListener implements OnScrollListener {
	final RecommendAndCategoryMagazineActivity3 activity;
	
	ShelfScrollListener(RecommendAndCategoryMagazineActivity3 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 键值scrollState：0：SCROLL_STATE_IDLE 1:SCROLL_STATE_TOUCH_SCROLL
		// 2：SCROLL_STATE_FLING
		if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {
			// shelfCoversEnabled is false while flinging. On idle or touch scrolling it becomes true
			// and a new cover loader thread starts for each such change.
			activity.shelfCoversEnabled = false;
		} else {
			activity.shelfCoversEnabled = true;
			new MagazineCoverLoaderThread(activity,0).start();
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
