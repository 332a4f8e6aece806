/*
 * Resumes a download by setting the magazine to state 0 and calling the launcher. Unlike pause and
 * cancel, it shows no toast and leaves the dialog open.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

import com.dravadex.ZcomReader.vo.MagazineVO;

final class ResumeDownloadClickListener implements android.view.View.OnClickListener {
	
	final ChartsActivity activity;
	final MagazineVO vo;
	
	ResumeDownloadClickListener(ChartsActivity activity,MagazineVO vo){
		this.activity=activity;
		this.vo=vo;
	}
	
	@Override
	public final void onClick(View v) {
		vo.setDownloadState(0);
		activity.downloadLauncher.resumeDownload(vo.getId());
	}
}
