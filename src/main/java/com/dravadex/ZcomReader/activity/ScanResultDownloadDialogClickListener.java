/*
 * Opens the activity's download dialog for the magazine captured when the listener was created,
 * which is not the row currently bound.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

import com.dravadex.ZcomReader.vo.MagazineVO;

final class ScanResultDownloadDialogClickListener implements View.OnClickListener {
    final ScanResultActivity activity;
    final MagazineVO magazine;

    ScanResultDownloadDialogClickListener(ScanResultActivity activity, MagazineVO magazine) {
        this.activity = activity;
        this.magazine = magazine;
    }

    public final void onClick(View view) {
        activity.showDownloadDialog(magazine);
    }
}
