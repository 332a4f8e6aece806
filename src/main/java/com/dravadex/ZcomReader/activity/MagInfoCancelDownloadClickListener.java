package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.MagazineVO;

final class MagInfoCancelDownloadClickListener implements View.OnClickListener {
    MagInfoCancelDownloadClickListener(MagInfoActivity activity, MagazineVO magazine){
        this.activity = activity;
        this.magazine = magazine;
    }
   
    final MagInfoActivity activity;
    final MagazineVO magazine;
    
    @Override
    public final void onClick(View v){
        // Sets state 6 and cancels through the download launcher with the magazine DAO. Then it
        // confirms with a toast and closes the dialog.
        magazine.setDownloadState(6);
        activity.downloadLauncher.cancelDownload(magazine.getId(), activity.magazineDao);
        Toast.makeText(activity.activityContext, R.string.alreadycancel, Toast.LENGTH_SHORT).show();
        activity.downloadDialog.close();
    }
}
