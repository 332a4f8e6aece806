package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.dravadex.ZcomReader.base.components.DialogBuilder;

final class DeleteConfirmClickListener implements OnClickListener {
	final DialogBuilder dialog;
	
	final RecommendAndCategoryMagazineActivity3 activity;
	
	DeleteConfirmClickListener(RecommendAndCategoryMagazineActivity3 activity,
			DialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		int mid = activity.selectedMagazine.getId();
		
		// The selected magazine is removed before the shelf loader starts. favoritesReloadNeeded makes tab
		// 4 load on its next visit.
		activity.deleteMagazine(mid);
		new LoadBookshelfThread(activity,0).start();
		activity.favoritesReloadNeeded = true;
		dialog.dismiss();
	}
}
