/*
 * Records one app download on a background thread: run passes the app id to
 * DownloadRecordApi.recordDownload and prints any exception instead of letting it escape.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.api.DownloadRecordApi;

final class AppDownloadCountThread extends Thread {
   private String appId;
   final BoutiqueActivity activity;

   public AppDownloadCountThread(BoutiqueActivity activity, String appId) {
	  this.activity = activity;
      this.appId = appId;
   }

   @Override
   public final void run() {
      try {
         DownloadRecordApi.recordDownload(appId);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
