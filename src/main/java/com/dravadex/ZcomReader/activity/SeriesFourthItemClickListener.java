/*
 * Opens details for the fourth of four magazines in a series row, parsing its string id: row 2
 * reads seriesList index 2 * 4 + 3 = 11.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

final class SeriesFourthItemClickListener implements View.OnClickListener {
	final OldMagActivity activity;
	final int row;

	SeriesFourthItemClickListener(OldMagActivity activity, int row){
		this.activity = activity;
		this.row = row;
	}

	public final void onClick(View view){
		OldMagActivity.openMagInfo(activity, Integer.parseInt(activity.seriesList.get(row * 4 + 3).getId()));
	}
}
