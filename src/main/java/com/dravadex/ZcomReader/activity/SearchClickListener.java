/*
 * Opens SearchActivity when the search control on the category screen is clicked. The category
 * activity is not finished, so it stays beneath the search screen.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.view.View;

final class SearchClickListener implements View.OnClickListener {
	final CategoryMagazineAndRecommendActivity2 activity;

	SearchClickListener(CategoryMagazineAndRecommendActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent(activity, SearchActivity.class);
		activity.startActivity(i);
	}
}
