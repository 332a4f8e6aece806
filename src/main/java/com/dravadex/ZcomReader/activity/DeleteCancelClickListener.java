package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.dravadex.ZcomReader.base.components.DialogBuilder;

final class DeleteCancelClickListener implements OnClickListener {
	final DialogBuilder dialog;
	
	final RecommendAndCategoryMagazineActivity3 activity;
	
	DeleteCancelClickListener(RecommendAndCategoryMagazineActivity3 activity,
			DialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// Closes the dialog without changing anything else.
		dialog.dismiss();
	}
}
