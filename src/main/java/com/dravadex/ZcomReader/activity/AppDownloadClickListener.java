package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dravadex.ZcomReader.vo.AppVO;

final class AppDownloadClickListener implements View.OnClickListener {
    AppDownloadClickListener(BoutiqueAdapter2 a, AppVO app1) {
        this.adapter = a;
        this.app = app1;
    }

    @Override
    public final void onClick(View arg0) {
        Uri uri = Uri.parse(app.getDownload());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        this.adapter.activity.context.startActivity(it);
        new DownloadCountThread(this.adapter.activity, app
                .getId() + "").start();
    }

    final AppVO app;
    final BoutiqueAdapter2 adapter;
}
