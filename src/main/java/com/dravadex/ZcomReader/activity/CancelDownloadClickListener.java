/*
 * Cancels a magazine's download from the download dialog. It sets download state 6 on the shared
 * MagazineVO, has downloadLauncher cancel by id with the magazine DAO, shows a toast and closes
 * the dialog.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.MagazineVO;

final class CancelDownloadClickListener implements View.OnClickListener {

    final MagazineListActivity activity;
    final MagazineVO magazine;

    CancelDownloadClickListener(MagazineListActivity activity, MagazineVO vo) {
        this.activity = activity;
        this.magazine = vo;
    }

    @Override
    public final void onClick(View v) {
        magazine.setDownloadState(6);
        activity.downloadLauncher.cancelDownload(magazine.getId(), activity.magazineDao);
        Toast.makeText(activity.activityContext, R.string.alreadycancel, Toast.LENGTH_SHORT).show();
        activity.downloadDialog.dismiss();
    }
}
