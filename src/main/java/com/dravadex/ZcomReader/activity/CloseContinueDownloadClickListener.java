package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.dravadex.ZcomReader.base.components.DialogBuilder;

final class CloseContinueDownloadClickListener implements OnClickListener {
	final DialogBuilder dialog;
	
	final RecommendAndCategoryMagazineActivity3 activity;
	
	CloseContinueDownloadClickListener(RecommendAndCategoryMagazineActivity3 activity,
			DialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// Only closes the dialog. The activity reference is kept but not read here.
		dialog.dismiss();
	}
}
