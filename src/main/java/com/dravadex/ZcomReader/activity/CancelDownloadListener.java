/*
 * Handles the cancel button of the charts download dialog by marking the magazine cancelled and
 * asking the launcher to cancel it by id. It then shows a confirmation toast and closes the
 * activity's dialog.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.MagazineVO;

final class CancelDownloadListener implements android.view.View.OnClickListener {
	
	final ChartsActivity activity;
	final MagazineVO vo;
	
	CancelDownloadListener(ChartsActivity activity,MagazineVO vo){
		this.activity=activity;
		this.vo=vo;
	}
	
	@Override
	public final void onClick(View v) {
		// Cancel sets state 6. Unlike pause and resume, it also passes magazineDao.
		vo.setDownloadState(6);
		activity.downloadLauncher.cancelDownload(vo.getId(),activity.magazineDao);
		Toast.makeText(activity.activityContext, R.string.alreadycancel, Toast.LENGTH_SHORT).show();
		activity.dialog.dismiss();
	}
	
}
