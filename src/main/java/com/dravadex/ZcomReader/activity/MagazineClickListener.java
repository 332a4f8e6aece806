/*
 * Hands the tapped magazine to the activity's showDownloadDialog and keeps no state beyond the
 * activity and magazine.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

import com.dravadex.ZcomReader.vo.MagazineVO;

final class MagazineClickListener implements android.view.View.OnClickListener {
	
	final ChartsActivity activity;
	final MagazineVO vo;
	
	MagazineClickListener(ChartsActivity activity,MagazineVO vo){
		this.activity=activity;
		this.vo=vo;
	}
	
	@Override
	public final void onClick(View v) {
		activity.showDownloadDialog(vo);
	}
	
}
