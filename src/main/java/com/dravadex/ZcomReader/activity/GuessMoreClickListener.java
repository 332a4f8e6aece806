/*
 * More button of the guess screen: opens RecommendAndCategoryMagazineActivity3 from the activity's
 * activityContext field, then finishes the guess activity.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.view.View;

final class GuessMoreClickListener implements View.OnClickListener {
    GuessMoreClickListener(GuessActivity activity){
        this.activity = activity;
    }

    final GuessActivity activity;

    @Override
    public final void onClick(View v) {
    	Intent intent = new Intent(activity.activityContext, RecommendAndCategoryMagazineActivity3.class);
		activity.startActivity(intent);
		activity.finish();
    }
}
