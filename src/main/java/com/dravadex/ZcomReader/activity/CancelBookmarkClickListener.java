package com.dravadex.ZcomReader.activity;

import android.view.View;

import com.dravadex.ZcomReader.base.components.DialogBuilder;

final class CancelBookmarkClickListener implements View.OnClickListener {
    CancelBookmarkClickListener(RecommendAndCategoryMagazineActivity3 a1, DialogBuilder d) {
        this.activity = a1;
        this.dialog = d;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    final DialogBuilder dialog;
    final RecommendAndCategoryMagazineActivity3 activity;
}
