package com.dravadex.ZcomReader.activity;

import android.widget.AbsListView;

/**
 * Clears hasMore during a fling, and restarts image loading for the visible rows on any other
 * state.
 */
final class ResultScrollListener implements AbsListView.OnScrollListener {
    final SearchResultListActivity activity;

    ResultScrollListener(final SearchResultListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount) {
        // Scroll position is not tracked here. Only state changes matter.
        return;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            activity.hasMore = false;
        } else {
            activity.hasMore = true;
            // A delay of zero means the rows now on screen start loading at once.
            new ImageLoadThread(activity, 0).start();
        }
    }
}
