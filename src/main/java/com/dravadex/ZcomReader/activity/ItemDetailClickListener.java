/*
 * Click listener that opens the download dialog for the magazine it was built with, through
 * MagazineListActivity.showDownloadDialog.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

import com.dravadex.ZcomReader.vo.MagazineVO;

final class ItemDetailClickListener implements View.OnClickListener {

    final MagazineListActivity activity;
    final MagazineVO magazine;

    ItemDetailClickListener(MagazineListActivity activity, MagazineVO vo) {
        this.activity = activity;
        this.magazine = vo;
    }

    @Override
    public final void onClick(View v) {
        activity.showDownloadDialog(magazine);
    }
}
