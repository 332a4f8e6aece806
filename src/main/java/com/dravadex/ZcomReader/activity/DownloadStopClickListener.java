/*
 * Stops one magazine's download from the scan result screen. It marks the magazine, asks
 * downloadLauncher to stop it by id, shows a short toast and refreshes the tip dialog.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.MagazineVO;

final class DownloadStopClickListener implements View.OnClickListener {
    private final ScanResultActivity activity;
    private final MagazineVO magazine;

    DownloadStopClickListener(ScanResultActivity scanResultActivity, MagazineVO magazineVO) {
        activity = scanResultActivity;
        magazine = magazineVO;
    }

    public final void onClick(View v) {
        magazine.setDownloadState(2);
        activity.downloadLauncher.stopDownload(magazine.getId());
        Toast.makeText(activity.activityContext, R.string.alreadystop, Toast.LENGTH_SHORT).show();
        // The dialog is refreshed last, so it sees the state set on the magazine above.
        activity.tipDialog.refresh();
    }
}
