/*
 * Switches from the charts to the recommend-and-category screen and finishes the charts activity,
 * so it does not stay behind the new screen.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.view.View;

final class ChartsToRecommendListener implements android.view.View.OnClickListener {
	
	final ChartsActivity activity;
	
	ChartsToRecommendListener(ChartsActivity activity){
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.activityContext,RecommendAndCategoryMagazineActivity3.class);
		activity.startActivity(intent);
		activity.finish();
	}
	
	 
}
