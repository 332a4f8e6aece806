/*
 * Click listener that closes the list screen by finishing the MagazineListActivity it was built
 * with.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final MagazineListActivity activity;

    BackClickListener(MagazineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
