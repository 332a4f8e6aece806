/*
 * Pauses cover loading while the charts list flings by clearing the activity's running flag. On
 * any other scroll state it sets the flag again and starts a ChartsImageLoadThread.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.AbsListView;

final class ChartsScrollListener implements android.widget.AbsListView.OnScrollListener {
	
	final ChartsActivity activity;
	
	ChartsScrollListener(ChartsActivity activity){
		this.activity=activity;
    }
	
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {

	}
	
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {

				activity.running = false;

		} else {
				activity.running = true;
                // Each non-fling state change starts another thread, so repeated changes start
                // several.
                new ChartsImageLoadThread(activity,0).start();
		}
	}
}
