/*
 * Clears the search box of the owning SearchActivity on click by setting its text to an empty
 * string.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

final class ClearSearchClickListener implements View.OnClickListener {
    final SearchActivity activity;

    ClearSearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.searchEdit.setText("");
    }
}
