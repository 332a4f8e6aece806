/*
 * Ties cover loading to the magazine list's scroll state through the activity's active flag. A
 * touch scroll followed by idle starts two cover loaders.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.AbsListView;

final class MagazineListScrollListener implements AbsListView.OnScrollListener {

    final MagazineListActivity activity;

    MagazineListScrollListener(MagazineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int state) {
        // Flinging clears active. Every other scroll state sets it and starts a new
        // CoverLoadThread.
        if (state == SCROLL_STATE_FLING) {
            activity.active = false;
        } else {
            activity.active = true;
            new CoverLoadThread(activity, 0).start();
        }
    }
}
