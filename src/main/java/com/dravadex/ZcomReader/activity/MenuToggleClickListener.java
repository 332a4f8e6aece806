/*
 * Toggles the activity's menu with one button. A click while the menu is showing dismisses it;
 * otherwise the click shows it.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

final class MenuToggleClickListener implements View.OnClickListener {
    MenuToggleClickListener(RecommendAndCategoryMagazineActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.menuHelper.isShowing()) {
            activity.menuHelper.dismiss();
        } else {
            activity.menuHelper.show();
        }
    }

    final RecommendAndCategoryMagazineActivity3 activity;
}
