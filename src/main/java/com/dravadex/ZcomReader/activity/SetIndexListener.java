/*
 * Records each page index the view flow reports into the activity's currentPage field, overwriting
 * the previous value.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.components.ViewFlowListener;

final class SetIndexListener implements ViewFlowListener {
	final RecommendAndCategoryMagazineActivity2 activity;
	
	SetIndexListener(RecommendAndCategoryMagazineActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageChanged(int index) {
		activity.currentPage = index;
	}
}
