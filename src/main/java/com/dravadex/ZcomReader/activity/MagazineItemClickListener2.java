package com.dravadex.ZcomReader.activity;

import android.content.Context;
import android.view.View;

import com.dravadex.ZcomReader.vo.MagazineVO;

/**
 * Row click handler that hands the magazine captured when the row was bound to showDownloadDialog.
 */
final class MagazineItemClickListener2 implements View.OnClickListener {
    final ScanResultActivity activity;
    final MagazineVO magazine;

    MagazineItemClickListener2(ScanResultActivity activity2, MagazineVO magazineVO) {
        this.activity = activity2;
        this.magazine = magazineVO;
    }

    public final void onClick(View view) {
        ScanResultActivity activity2 = this.activity;
        Context context = this.activity.activityContext;
        activity2.showDownloadDialog(magazine);
    }
}
