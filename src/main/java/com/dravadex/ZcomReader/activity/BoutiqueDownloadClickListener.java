/*
 * Handles the download button of one boutique row. It opens the app's download address with an
 * ACTION_VIEW intent through the adapter's activity, then starts an AppDownloadCountThread that
 * records the download in the background.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dravadex.ZcomReader.vo.AppVO;

final class BoutiqueDownloadClickListener implements View.OnClickListener {
   final BoutiqueAdapter adapter;
   final AppVO app;

   BoutiqueDownloadClickListener(BoutiqueAdapter adapter, AppVO app) {
      this.adapter = adapter;
      this.app = app;
   }

   @Override
   public final void onClick(View v) {
      Uri uri = Uri.parse(app.getDownload());
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      adapter.activity.startActivity(intent);
      new AppDownloadCountThread(adapter.activity, app.getId() + "").start();
   }
}
