/*
 * Closes the second settings screen by finishing the activity when the attached view is clicked.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

final class SettingsCloseClickListener implements View.OnClickListener {
    final SettingPreferenceActivity2 activity;

    SettingsCloseClickListener(final SettingPreferenceActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
