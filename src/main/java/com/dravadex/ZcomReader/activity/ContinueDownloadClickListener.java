/*
 * Resumes the selected magazine's download from a dialog button. It resets the magazine's download
 * state to 0, asks the activity to start the download task by magazine id, shows a short toast and
 * then closes the dialog.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.components.DialogBuilder;

final class ContinueDownloadClickListener implements OnClickListener {
	final DialogBuilder dialog;
	
	final RecommendAndCategoryMagazineActivity3 activity;
	
	ContinueDownloadClickListener(RecommendAndCategoryMagazineActivity3 activity,
			DialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		activity.selectedMagazine.setDownloadState(0);
		activity.startDownloadTask(activity.selectedMagazine.getId());
		Toast.makeText(activity.context,
				R.string.alreadycontinue,Toast.LENGTH_SHORT).show();
		dialog.dismiss();
	}
}
