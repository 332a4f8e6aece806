/*
 * Click listener for the download dialog's stop button: sets the magazine's download state to 2,
 * asks the download launcher to stop that magazine by id, shows a toast and closes the dialog.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.MagazineVO;

final class OldMagStopDownloadClickListener implements View.OnClickListener {
	final MagazineVO vo;
	final OldMagActivity activity;

	OldMagStopDownloadClickListener(OldMagActivity activity, MagazineVO vo){
		this.activity = activity;
		this.vo = vo;
	}

	public final void onClick(View view){
		vo.setDownloadState(2);
		activity.downloadLauncher.stopDownload(vo.getId());
		Toast.makeText(activity.activityContext, R.string.alreadystop, Toast.LENGTH_SHORT).show();
		activity.downloadDialog.dismiss();
	}
}
