/*
 * Confirms an update download, but only when external storage is mounted. In that case it creates
 * the cache directory if absent, shows the update progress, starts the update through the activity
 * and dismisses the dialog. Otherwise the click does nothing and the dialog stays open.
 */
package com.dravadex.ZcomReader.activity;

import android.os.Environment;
import android.view.View;

import com.dravadex.ZcomReader.base.components.DialogBuilder;

import java.io.File;

final class DownloadConfirmClickListener implements View.OnClickListener {
    DownloadConfirmClickListener(RecommendAndCategoryMagazineActivity3 activity, DialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(activity.cachePath);
            if (!dir.exists())
                dir.mkdir();

            activity.showUpdateProgress();

            activity.startUpdateCheck();

            dialog.dismiss();
        }
    }

    final RecommendAndCategoryMagazineActivity3 activity;
    final DialogBuilder dialog;
}
