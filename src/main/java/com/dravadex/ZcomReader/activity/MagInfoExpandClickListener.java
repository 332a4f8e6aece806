/*
 * Toggles the series section of the info screen between collapsed and expanded. Each click flips
 * the activity's expanded flag, clears the series layout and rebuilds it row by row through
 * appendSeriesRow. Collapsing adds two rows and shows the close_down arrow; expanding adds
 * pageCount rows and shows the open_up arrow.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

import java.util.ArrayList;

final class MagInfoExpandClickListener implements android.view.View.OnClickListener {
	final MagInfoActivity activity;
    final ArrayList list;
    
    
    
	MagInfoExpandClickListener(MagInfoActivity magInfoActivity, ArrayList list) {
		activity = magInfoActivity;
		this.list = list;
	}

	@Override
    public final void onClick(View v) {
    	if (activity.expanded) {
            activity.expanded = false;
			activity.seriesLayout.removeAllViews();
			int i = 0;

			// collapsed: show only the first two rows
			do {
				// The arrow image is set only when the loop ends, after the rows have been added.
				if (i >= 2) {
					activity.expandToggle.setImageResource(com.dravadex.ZcomReader.R.drawable.close_down);
					break;
				}
				MagInfoActivity.appendSeriesRow(activity, list, activity.seriesLayout, i);
				i++;
			} while (true);
		} else {
            activity.expanded = true;
			activity.seriesLayout.removeAllViews();
			
			int i = 0;
        	do {
        		// With a pageCount of 3 this appends rows 0, 1 and 2; a pageCount of 0 adds no
        		// rows and only sets the arrow.
        		if (i >= activity.pageCount) {
                    activity.expandToggle.setImageResource(com.dravadex.ZcomReader.R.drawable.open_up);
                    break;
                }
        		MagInfoActivity.appendSeriesRow(activity, list, activity.seriesLayout, i);
        		i++;
        	}
        	while(true);
		}
	}
}
