package com.dravadex.ZcomReader.activity;

import android.view.View;

import com.dravadex.ZcomReader.vo.MagazineVO;

final class MagInfoDownloadClickListener implements View.OnClickListener {

    MagInfoDownloadClickListener(MagInfoActivity magInfoActivity, MagazineVO magazineVO) {
            this.activity = magInfoActivity;
            this.magazine = magazineVO;
    }
    final MagInfoActivity activity;
    final MagazineVO magazine;

    @Override
    public final void onClick(View v){
        // Resets the download state to 0 before the download launcher is asked to start.
        magazine.setDownloadState(0);
        activity.downloadLauncher.startDownload(magazine.getId());
    }
}
