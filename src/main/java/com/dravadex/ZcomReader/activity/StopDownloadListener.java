/*
 * Pauses a download from the charts dialog by setting the magazine to state 2 and asking the
 * launcher to pause it by id. It then shows a stopped toast and dismisses the dialog.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.MagazineVO;

final class StopDownloadListener implements android.view.View.OnClickListener {
	
	final ChartsActivity activity;
	final MagazineVO vo;
	
	StopDownloadListener(ChartsActivity activity,MagazineVO vo){
		this.activity=activity;
		this.vo=vo;
	}
	
	@Override
	public final void onClick(View v) {
		vo.setDownloadState(2);
		activity.downloadLauncher.pauseDownload(vo.getId());
		Toast.makeText(activity.activityContext, R.string.alreadystop, Toast.LENGTH_SHORT).show();
		activity.dialog.dismiss();
	}
	
}
