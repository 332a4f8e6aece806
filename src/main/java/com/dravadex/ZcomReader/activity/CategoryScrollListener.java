/*
 * Pauses and resumes category icon loading with the list's scroll state. A fling turns
 * categoryIconsEnabled off. Any other state turns it on and starts a new CategoryIconLoaderThread,
 * one per state change.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.AbsListView;

final class CategoryScrollListener implements AbsListView.OnScrollListener {
    CategoryScrollListener(RecommendAndCategoryMagazineActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
            activity.categoryIconsEnabled = false;
        else {
            activity.categoryIconsEnabled = true;
            new CategoryIconLoaderThread(activity, 0).start();
        }
    }

    final RecommendAndCategoryMagazineActivity3 activity;
}
