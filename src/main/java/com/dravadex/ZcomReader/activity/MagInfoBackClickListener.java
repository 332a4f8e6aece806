/*
 * Back button of the info screen: empties the activity's magazine cache when there is one, then
 * finishes the activity.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

final class MagInfoBackClickListener  implements View.OnClickListener {
    MagInfoBackClickListener(MagInfoActivity activity){
        this.activity = activity;
    }
	final MagInfoActivity activity;

    @Override
    public final void onClick(View v) {
    	if(activity.magazineCache != null )
    		activity.magazineCache.clear();
    	activity.finish();
    }
}
