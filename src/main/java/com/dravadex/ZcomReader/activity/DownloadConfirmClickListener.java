package com.dravadex.ZcomReader.activity;

import android.os.Environment;
import android.view.View;

import com.dravadex.ZcomReader.base.components.DialogBuilder;

import java.io.File;

final class DownloadConfirmClickListener implements View.OnClickListener {
    DownloadConfirmClickListener(RecommendAndCategoryMagazineActivity3 a, DialogBuilder d) {
        activity = a;
        dialog = d;
    }

    @Override
    public final void onClick(View view) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File f = new File(activity.cachePath);
            if (!f.exists())
                f.mkdir();

            activity.showUpdateProgress();

            activity.startUpdateCheck();

            dialog.dismiss();
        }
    }

    final RecommendAndCategoryMagazineActivity3 activity;
    final DialogBuilder dialog;
}
