/*
 * Click listener that only closes the activity's download dialog; downloadDialog must be non-null
 * when clicked.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {

    final MagazineListActivity activity;

    RefreshClickListener(MagazineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.downloadDialog.dismiss();
    }
}
