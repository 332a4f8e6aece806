/*
 * Loads one page of recommended apps off the UI thread for BoutiqueActivity. run fetches the page
 * at activity.currentPage, creates the apps list on first use and stores the server's total count.
 * It then posts a BoutiquePageUpdater to the activity's handler so the page is applied on the UI
 * thread. An ApiException posts an ErrorViewRunnable instead.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.api.RecommendPageApi;
import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.vo.AppVO;
import com.dravadex.ZcomReader.vo.PageInfo;

import java.util.ArrayList;

final class BoutiqueLoadThread extends Thread {
   final BoutiqueActivity activity;

   BoutiqueLoadThread(BoutiqueActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      try {
         // Fetches the page at currentPage, which the adapter advances before starting this
         // thread.
         PageInfo<AppVO> pageInfo = RecommendPageApi.fetchRecommendPage(activity.currentPage);
   
         // A null or empty page leaves apps and totalCount unchanged.
         if (pageInfo != null && pageInfo.getList() != null && pageInfo.getList().size() > 0) {
   
            if (activity.apps == null) {
               activity.apps = new ArrayList<AppVO>();
            }
   
            // totalCount is written here on the worker thread, before the posted updater runs.
            activity.totalCount = pageInfo.getTotalCount();
            activity.handler.post(new BoutiquePageUpdater(this, pageInfo));
         }
      } catch (ApiException e) {
         e.printStackTrace();
         activity.handler.post(new ErrorViewRunnable(this, e));
      }
   }
}
