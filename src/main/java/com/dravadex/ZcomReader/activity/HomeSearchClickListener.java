/*
 * Opens the search screen from the home screen. The home activity is not finished, so Back returns
 * to it.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.view.View;

final class HomeSearchClickListener implements View.OnClickListener {
    HomeSearchClickListener(RecommendAndCategoryMagazineActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }

    final RecommendAndCategoryMagazineActivity3 activity;
}
