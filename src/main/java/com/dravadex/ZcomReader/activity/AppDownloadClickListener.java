/*
 * Handles a tap on an app row's download control. It opens the app's download address in whatever
 * activity handles a view intent for that URI, then records the download on a background
 * DownloadCountThread, passing the app id as a string.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dravadex.ZcomReader.vo.AppVO;

final class AppDownloadClickListener implements View.OnClickListener {
    AppDownloadClickListener(AppListAdapter adapter, AppVO app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public final void onClick(View v) {
        Uri uri = Uri.parse(app.getDownload());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        this.adapter.activity.context.startActivity(it);
        new DownloadCountThread(this.adapter.activity, app
                .getId() + "").start();
    }

    final AppVO app;
    final AppListAdapter adapter;
}
