/*
 * Click handler for the magazine list's search button. Each click builds a new explicit Intent for
 * SearchActivity.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens SearchActivity without finishing the list activity.
 */
final class MagazineListSearchClickListener implements View.OnClickListener {

    /**
     * The list activity that starts the search screen.
     */
    final MagazineListActivity activity;

    MagazineListSearchClickListener(MagazineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
