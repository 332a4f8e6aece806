package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.MagazineVO;

final class ScanResultCancelDownloadClickListener implements View.OnClickListener {
    final ScanResultActivity activity;
    final MagazineVO magazine;

    ScanResultCancelDownloadClickListener(ScanResultActivity activity, MagazineVO magazine) {
        this.activity = activity;
        this.magazine = magazine;
    }

    /**
     * Marks the magazine as state 6 first, then asks the download launcher to cancel by id with the DAO. It
     * then confirms with a toast and closes the dialog.
     */
    public final void onClick(View view) {
        this.magazine.setDownloadState(6);
        this.activity.downloadLauncher.cancelDownload(this.magazine.getId(), this.activity.magazineDao);
        Toast.makeText(this.activity.activityContext, R.string.alreadycancel, Toast.LENGTH_SHORT).show();
        this.activity.tipDialog.dismiss();
    }
}
