package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.view.View;

final class SearchClickListener4 implements View.OnClickListener {
    SearchClickListener4(RecommendAndCategoryMagazineActivity3 a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View arg0) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }

    final RecommendAndCategoryMagazineActivity3 activity;
}
