package com.dravadex.ZcomReader.activity;

import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {
	final CategoryMagazineAndRecommendActivity2 activity;

	ListScrollListener(CategoryMagazineAndRecommendActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItemIndex,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// notFlinging is false only during a fling. Every other state change sets it and starts a
		// new LogoLoader thread.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			activity.notFlinging = false;
		} else {
			activity.notFlinging = true;
			new LogoLoader(activity,0).start();
		}
	}
}
