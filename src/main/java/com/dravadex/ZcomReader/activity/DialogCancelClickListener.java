/*
 * Dismisses the dialog it was built with when the attached view is clicked, with no other effect.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

import com.dravadex.ZcomReader.base.components.DialogBuilder;

final class DialogCancelClickListener implements View.OnClickListener {
    DialogCancelClickListener(RecommendAndCategoryMagazineActivity3 activity, DialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    /**
     * Set once at construction, so each listener closes exactly one dialog.
     */
    final DialogBuilder dialog;
    final RecommendAndCategoryMagazineActivity3 activity;
}
