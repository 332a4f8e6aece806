/*
 * Cancels the selected shelf magazine's download from a dialog. The activity deletes the magazine
 * by id, then a LoadBookshelfThread with 0 starts, a toast confirms and the dialog closes.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.components.DialogBuilder;

final class ShelfCancelDownloadClickListener implements OnClickListener {
	final DialogBuilder dialog;
	
	final RecommendAndCategoryMagazineActivity3 activity;
	
	ShelfCancelDownloadClickListener(RecommendAndCategoryMagazineActivity3 activity,
			DialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		activity.deleteMagazine(activity.selectedMagazine.getId());
		new LoadBookshelfThread(activity,0).start();
		Toast.makeText(activity.context,R.string.alreadycancel,
				Toast.LENGTH_SHORT).show();
		dialog.dismiss();
	}
}
