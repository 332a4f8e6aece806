/*
 * Pauses a magazine's download from the download dialog. It sets download state 2 on the shared
 * MagazineVO, has downloadLauncher stop it by id, shows a toast and closes the dialog.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.MagazineVO;

final class StopDownloadClickListener implements View.OnClickListener {

    final MagazineListActivity activity;
    final MagazineVO magazine;

    StopDownloadClickListener(MagazineListActivity activity, MagazineVO vo) {
        this.activity = activity;
        this.magazine = vo;
    }

    @Override
    public final void onClick(View v) {
        // State 2 is the same value the progress handler sets when a -2 progress report arrives.
        magazine.setDownloadState(2);
        activity.downloadLauncher.stopDownload(magazine.getId());
        Toast.makeText(activity.activityContext, R.string.alreadystop, Toast.LENGTH_SHORT).show();
        activity.downloadDialog.dismiss();
    }
}
