/*
 * Click handler that closes the dialog it was built with, for dialogs shown by
 * RecommendAndCategoryMagazineActivity3. It changes no activity state.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.dravadex.ZcomReader.base.components.DialogBuilder;

final class CloseClickListener implements OnClickListener {
	final DialogBuilder dialog;
	
	final RecommendAndCategoryMagazineActivity3 activity;
	
	CloseClickListener(RecommendAndCategoryMagazineActivity3 activity,
			DialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
