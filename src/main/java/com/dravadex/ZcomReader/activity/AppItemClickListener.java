package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.dravadex.ZcomReader.vo.AppVO;

final class AppItemClickListener implements AdapterView.OnItemClickListener {
    AppItemClickListener(RecommendAndCategoryMagazineActivity3 a1) {
        this.activity = a1;
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        AppVO app = (AppVO) arg0.getAdapter().getItem(arg2);
        if (app != null) {
            Uri uri = Uri.parse(app.getDownload());
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            this.activity.startActivity(it);
            new DownloadCountThread(this.activity, app.getId() + "").start();
        }
    }

    final RecommendAndCategoryMagazineActivity3 activity;
}
