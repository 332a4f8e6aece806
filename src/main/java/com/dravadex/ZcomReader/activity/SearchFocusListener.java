/*
 * Opens the search box's suggestion drop-down as soon as the box gains focus; losing focus does
 * nothing. The view passed in must be an AutoCompleteTextView.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;

final class SearchFocusListener implements View.OnFocusChangeListener {
    final SearchActivity activity;

    SearchFocusListener(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        AutoCompleteTextView edit = (AutoCompleteTextView) v;
        if (hasFocus) {
            edit.showDropDown();
        }
    }
}
