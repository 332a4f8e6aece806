/*
 * Turns the activity's cover loading off while the list flings and back on in any other scroll
 * state. Each change to a non-fling state also starts a new MagazineCoverPreloadThread with 0.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.AbsListView;

final class RecommendScrollListener implements AbsListView.OnScrollListener {
    RecommendScrollListener(RecommendAndCategoryMagazineActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
            this.activity.recommendCoversEnabled = false;
        else {
            this.activity.recommendCoversEnabled = true;
            new MagazineCoverPreloadThread(this.activity, 0).start();
        }
    }

    final RecommendAndCategoryMagazineActivity3 activity;
}
