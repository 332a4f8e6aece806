/*
 * Handles a tap on a whole app list item. It fetches the AppVO at the tapped position, opens its
 * download address with a view intent, and records the download on a DownloadCountThread.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.dravadex.ZcomReader.vo.AppVO;

final class AppItemClickListener implements AdapterView.OnItemClickListener {
    AppItemClickListener(RecommendAndCategoryMagazineActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppVO app = (AppVO) parent.getAdapter().getItem(position);
        // A null item is ignored, so nothing is opened and no download is recorded.
        if (app != null) {
            Uri uri = Uri.parse(app.getDownload());
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            this.activity.startActivity(it);
            new DownloadCountThread(this.activity, app.getId() + "").start();
        }
    }

    final RecommendAndCategoryMagazineActivity3 activity;
}
