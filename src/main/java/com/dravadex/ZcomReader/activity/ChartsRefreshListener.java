package com.dravadex.ZcomReader.activity;

import android.view.View;

final class ChartsRefreshListener implements android.view.View.OnClickListener {
	
	final ChartsActivity activity;
	
	ChartsRefreshListener(ChartsActivity activity){
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		// Only closes the dialog. No data is reloaded here.
		activity.dialog.dismiss();
	}
}
