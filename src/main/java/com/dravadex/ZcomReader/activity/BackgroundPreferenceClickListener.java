/*
 * Preference click handler that opens the background choice dialog through the settings activity's
 * showBackgroundDialog, leaving the dialog's contents to that method.
 */
package com.dravadex.ZcomReader.activity;

import android.preference.Preference;

final class BackgroundPreferenceClickListener implements
    Preference.OnPreferenceClickListener {
    final SettingPreferenceActivity activity;

    BackgroundPreferenceClickListener(final SettingPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(final Preference pref) {
        // Returning false also lets the preference's default click handling run.
        activity.showBackgroundDialog();
        return false;
    }
}
