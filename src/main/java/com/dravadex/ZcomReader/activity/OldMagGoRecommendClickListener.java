/*
 * Click listener that leaves the old-issue screen for RecommendAndCategoryMagazineActivity3,
 * finishing OldMagActivity so back does not return to it.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.view.View;

/**
 * 旧期列表内进入推荐界面按钮监听
 */
final class OldMagGoRecommendClickListener implements View.OnClickListener {
	final OldMagActivity activity;

	OldMagGoRecommendClickListener(OldMagActivity activity){
		this.activity = activity;
	}

	public final void onClick(View view){
		Intent intent = new Intent(activity.activityContext, RecommendAndCategoryMagazineActivity3.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
