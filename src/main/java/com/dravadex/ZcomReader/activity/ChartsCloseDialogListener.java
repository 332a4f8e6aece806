/*
 * Closes the activity's current dialog when tapped and leaves the download state unchanged.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

final class ChartsCloseDialogListener implements android.view.View.OnClickListener {
	
	final ChartsActivity activity;
	
	ChartsCloseDialogListener(ChartsActivity activity){
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.dialog.dismiss();
	}
}
