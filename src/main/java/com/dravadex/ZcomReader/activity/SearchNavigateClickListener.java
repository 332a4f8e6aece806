/*
 * Opens the search screen from the result list when clicked; the result activity is not finished,
 * so it stays on the back stack.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.view.View;

final class SearchNavigateClickListener implements View.OnClickListener {

    final SearchResultListActivity activity;

    SearchNavigateClickListener(final SearchResultListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
