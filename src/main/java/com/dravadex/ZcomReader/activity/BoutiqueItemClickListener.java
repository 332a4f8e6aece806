/*
 * Handles taps on whole boutique rows the same way as the download button. The tapped AppVO's
 * download address is opened with an ACTION_VIEW intent, and the download is recorded on a
 * background thread.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.dravadex.ZcomReader.vo.AppVO;

final class BoutiqueItemClickListener implements AdapterView.OnItemClickListener {
   final BoutiqueActivity activity;

   BoutiqueItemClickListener(BoutiqueActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      AppVO app = (AppVO) parent.getAdapter().getItem(position);

      // The footer row's item is null, so tapping it does nothing.
      if (app != null) {
         Uri uri = Uri.parse(app.getDownload());
         Intent intent = new Intent(Intent.ACTION_VIEW, uri);
         activity.startActivity(intent);
         new AppDownloadCountThread(activity, app.getId() + "").start();
      }
   }
}
