/*
 * Pauses the selected shelf magazine's download from a dialog. It sets the download state to 2
 * before asking the activity to pause by id, then shows a toast and closes the dialog. State 2 is
 * also what the progress handler sets for progress -2.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.components.DialogBuilder;

final class ShelfStopDownloadClickListener implements OnClickListener {
	final DialogBuilder dialog;
	
	final RecommendAndCategoryMagazineActivity3 activity;
	
	ShelfStopDownloadClickListener(RecommendAndCategoryMagazineActivity3 activity,
			DialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		activity.selectedMagazine.setDownloadState(2);
		activity.pauseDownload(activity.selectedMagazine.getId());
		Toast.makeText(activity.context,
				R.string.alreadystop,Toast.LENGTH_SHORT).show();
		dialog.dismiss();
	}
}
