/*
 * Opens details for the second of four magazines in a series row, parsing its string id: row 2
 * reads seriesList index 2 * 4 + 1 = 9.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

final class SeriesSecondItemClickListener implements View.OnClickListener {
	final OldMagActivity activity;
	final int row;

	SeriesSecondItemClickListener(OldMagActivity activity, int row){
		this.activity = activity;
		this.row = row;
	}

	public final void onClick(View view){
		OldMagActivity.openMagInfo(activity, Integer.parseInt(activity.seriesList.get(row * 4 + 1).getId()));
	}
}
