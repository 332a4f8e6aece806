/*
 * Opens the search screen on tap; the charts activity is not finished, so it stays behind the
 * search screen.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.view.View;

final class ChartsSearchClickListener implements android.view.View.OnClickListener {
	final ChartsActivity activity;
	
	ChartsSearchClickListener(ChartsActivity activity){
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent i = new Intent(activity,SearchActivity.class);
		activity.startActivity(i);
	}
}
