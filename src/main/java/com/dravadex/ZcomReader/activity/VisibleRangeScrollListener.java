package com.dravadex.ZcomReader.activity;

import android.widget.AbsListView;
import android.widget.ListView;

final class VisibleRangeScrollListener implements AbsListView.OnScrollListener {
    final ScanResultActivity activity;

    VisibleRangeScrollListener(ScanResultActivity activity) {
        this.activity = activity;
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // On SCROLL_STATE_IDLE, icons for the rows now on screen load once scrolling stops,
        // not on every scroll frame.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            ListView listView = (ListView) view;
            new VisibleIconLoadThread(this.activity, listView.getFirstVisiblePosition(), listView.getLastVisiblePosition()).start();
        }
    }
}
