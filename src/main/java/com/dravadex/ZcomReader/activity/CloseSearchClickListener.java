/*
 * Closes the owning SearchActivity on click by calling finish(), returning to the screen below it
 * in the back stack.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

final class CloseSearchClickListener implements View.OnClickListener {
    final SearchActivity activity;

    CloseSearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
