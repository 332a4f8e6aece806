package com.dravadex.ZcomReader.activity;

import android.view.View;

import com.dravadex.ZcomReader.R;

final class ToggleSeriesClickListener implements View.OnClickListener {
	final OldMagActivity activity;

	ToggleSeriesClickListener(OldMagActivity activity){
		this.activity = activity;
	}

	public final void onClick(View view){
		// When seriesExpanded is false, only the first 2 rows are built. When it is true, all pageCount
		// rows are built. The table is cleared and rebuilt each time.
		int fixedPageCount = 2;
		if(activity.seriesExpanded){
			activity.seriesExpanded = false;
			activity.tableLayout.removeAllViews();
			int i;
			for(i = 0;i < fixedPageCount;i++){
				OldMagActivity.addSeriesRowFor(activity, activity.tableLayout, i);
			}
			activity.seriesExpandIcon.setImageResource(R.drawable.close_down);
		}else{
			activity.seriesExpanded = true;
			activity.tableLayout.removeAllViews();
			for(int i = 0;i < activity.pageCount;i++){
				OldMagActivity.addSeriesRowFor(activity, activity.tableLayout, i);
			}
			activity.seriesExpandIcon.setImageResource(R.drawable.open_up);
		}
	}
}
