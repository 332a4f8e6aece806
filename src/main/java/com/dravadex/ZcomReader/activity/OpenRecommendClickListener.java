/*
 * On click, starts RecommendAndCategoryMagazineActivity3 and finishes the current activity, so
 * going back does not return to this screen.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.view.View;

final class OpenRecommendClickListener implements View.OnClickListener {
	final CategoryMagazineAndRecommendActivity2 activity;

	OpenRecommendClickListener(
			CategoryMagazineAndRecommendActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, RecommendAndCategoryMagazineActivity3.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
