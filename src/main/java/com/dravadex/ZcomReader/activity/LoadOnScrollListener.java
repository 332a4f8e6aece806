/*
 * Pauses article image loading while the list flings by clearing the activity's enabled flag.
 * Every other scroll state sets the flag again and starts a fresh ArticleImageLoaderThread.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.AbsListView;

final class LoadOnScrollListener implements AbsListView.OnScrollListener {
    final ArticlePagesLoader owner;

    LoadOnScrollListener(ArticlePagesLoader articlePagesLoader) {
        this.owner = articlePagesLoader;
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_FLING:
                this.owner.owner.activity.enabled = false;
                return;
            default:
                this.owner.owner.activity.enabled = true;
                // A new thread starts on every non-fling state change, including each return to
                // idle.
                new ArticleImageLoaderThread(this.owner.owner.activity, 0).start();
                return;
        }
    }
}
