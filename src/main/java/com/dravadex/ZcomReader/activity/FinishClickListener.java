/*
 * Closes the search result screen by calling finish on that activity when the attached view is
 * clicked.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final SearchResultListActivity activity;

    FinishClickListener(final SearchResultListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
    }
}
