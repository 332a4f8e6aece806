/*
 * Preference click handler that opens the font choice dialog through the settings activity's
 * showFontDialog.
 */
package com.dravadex.ZcomReader.activity;

import android.preference.Preference;

final class FontPreferenceClickListener implements
    Preference.OnPreferenceClickListener {
    final SettingPreferenceActivity activity;

    FontPreferenceClickListener(final SettingPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(final Preference pref) {
        activity.showFontDialog();
        // Returning false also lets the preference's default click handling run.
        return false;
    }
}
