/*
 * Starts icon loading for the rows on screen each time the boutique list stops scrolling. Only the
 * idle state triggers work, so no loader starts mid-fling. The visible range of positions is
 * handed to a BoutiqueRangeIconLoader thread.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.AbsListView;
import android.widget.ListView;

final class BoutiqueScrollListener implements AbsListView.OnScrollListener {
   final BoutiqueActivity activity;

   BoutiqueScrollListener(BoutiqueActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onScrollStateChanged(AbsListView view, int scrollState) {
      if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
         // The cast assumes this listener is only attached to a ListView.
         ListView listView = (ListView) view;
         int firstVisibleItem = listView.getFirstVisiblePosition();
         int lastVisibleItem = listView.getLastVisiblePosition();
   
         new BoutiqueRangeIconLoader(activity, firstVisibleItem, lastVisibleItem,
               activity).start();
      }
   }

   @Override
   public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
}
