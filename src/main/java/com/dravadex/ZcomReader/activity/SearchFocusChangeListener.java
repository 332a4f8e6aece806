package com.dravadex.ZcomReader.activity;

import android.view.View;

final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final SearchActivity activity;

    SearchFocusChangeListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Gaining focus shows the shadow and clear button. Losing it clears the text and hides the
     * keyboard. The shadow is removed (GONE) while the clear button is hidden but keeps its space
     * (INVISIBLE).
     */
    public final void onFocusChange(View v, boolean hasFocus) {
        // This listener replaces SearchFocusListener on the box, so it hands focus on to it: the
        // history drop-down opens when the box gains focus.
        new SearchFocusListener(this.activity).onFocusChange(v, hasFocus);
        if (hasFocus) {
            this.activity.shadowImage.setVisibility(View.VISIBLE);
            this.activity.clearButton.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.searchEdit.setText("");
        this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.searchEdit.getWindowToken(), 0);
        this.activity.shadowImage.setVisibility(View.GONE);
        this.activity.clearButton.setVisibility(View.INVISIBLE);
    }
}
