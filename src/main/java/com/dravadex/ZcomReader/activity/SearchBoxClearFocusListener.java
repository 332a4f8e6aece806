/*
 * Removes focus from the search activity's search box whenever the view it is attached to is
 * clicked.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

final class SearchBoxClearFocusListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchBoxClearFocusListener(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.searchEdit.clearFocus();
    }
}
