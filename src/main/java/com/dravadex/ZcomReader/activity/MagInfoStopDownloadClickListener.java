/*
 * Pause button of the download dialog: marks the magazine with state 2, the same state the
 * download handler sets for a paused download. It then asks the download launcher to stop that
 * magazine's download, confirms with a toast and closes the dialog.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.MagazineVO;

final class MagInfoStopDownloadClickListener implements
                android.view.View.OnClickListener {
        MagInfoStopDownloadClickListener(MagInfoActivity activity,MagazineVO magazine){
            this.activity = activity;
            this.magazine = magazine;
        }
        
        final MagInfoActivity activity;
        final MagazineVO magazine;
        
        @Override
        public final void onClick(View v) {
            // The state is changed before stopDownload is called, so the magazine already reads as
            // paused while the launcher handles the request.
            magazine.setDownloadState(2);
            activity.downloadLauncher.stopDownload(magazine.getId());
            Toast.makeText(activity.activityContext, R.string.alreadystop, Toast.LENGTH_SHORT).show();
            activity.downloadDialog.close();
        }
}
