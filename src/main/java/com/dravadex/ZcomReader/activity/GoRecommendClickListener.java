/*
 * Click listener that opens RecommendAndCategoryMagazineActivity3 and finishes
 * NewMagazineActivity, so back does not return to it.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.view.View;

/**
 * 打开推荐及分类界面
 */
final class GoRecommendClickListener implements View.OnClickListener {
    final NewMagazineActivity activity;

    GoRecommendClickListener(NewMagazineActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(activity.activityContext, RecommendAndCategoryMagazineActivity3.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
