package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens SearchActivity without finishing the list activity.
 */
final class SearchClickListener3 implements View.OnClickListener {

    final MagazineListActivity activity;

    SearchClickListener3(MagazineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
