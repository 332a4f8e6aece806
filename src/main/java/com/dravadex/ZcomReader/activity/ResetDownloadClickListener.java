package com.dravadex.ZcomReader.activity;

import android.view.View;

import com.dravadex.ZcomReader.vo.MagazineVO;

final class ResetDownloadClickListener implements View.OnClickListener {
    final ScanResultActivity activity;
    final MagazineVO magazine;

    ResetDownloadClickListener(ScanResultActivity activity, MagazineVO magazine) {
        this.activity = activity;
        this.magazine = magazine;
    }

    /**
     * The local state goes back to 0 before the download launcher resets the download with the same id.
     */
    public final void onClick(View view) {
        this.magazine.setDownloadState(0);
        this.activity.downloadLauncher.resetDownload(this.magazine.getId());
    }
}
