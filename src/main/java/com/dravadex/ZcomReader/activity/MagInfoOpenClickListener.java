/*
 * Opens the activity's download dialog for the magazine given when the listener was built, by
 * calling showDownloadDialog with it.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

import com.dravadex.ZcomReader.vo.MagazineVO;

final class MagInfoOpenClickListener implements View.OnClickListener {
    MagInfoOpenClickListener(MagInfoActivity activity, MagazineVO magazine){
        this.activity = activity;
        this.magazine = magazine;
    }
    
	final MagInfoActivity activity;
	final MagazineVO magazine;
    
    @Override
    public final void onClick(View v) {
        activity.showDownloadDialog(magazine);
    }
}
