/*
 * Resumes a stopped magazine download when its button is clicked. The handler first changes the
 * magazine's local download state, then asks the activity's downloadLauncher to resume by id.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

import com.dravadex.ZcomReader.vo.MagazineVO;

final class MagazineListResumeDownloadClickListener implements View.OnClickListener {

    final MagazineListActivity activity;
    /**
     * The magazine whose row holds the button; its state object is changed directly.
     */
    final MagazineVO magazine;

    MagazineListResumeDownloadClickListener(MagazineListActivity activity, MagazineVO vo) {
        this.activity = activity;
        this.magazine = vo;
    }

    @Override
    public final void onClick(View v) {
        // Resets the state to 0 before downloadLauncher resumes the download by magazine id.
        magazine.setDownloadState(0);
        activity.downloadLauncher.resumeDownload(magazine.getId());
    }
}
