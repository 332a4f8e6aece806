/*
 * Click listener for the search result screen whose onClick returns at once and changes nothing.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

final class NoopClickListener implements View.OnClickListener {
    final SearchResultListActivity activity;

    NoopClickListener(final SearchResultListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Nothing to do
        return;
    }
}
