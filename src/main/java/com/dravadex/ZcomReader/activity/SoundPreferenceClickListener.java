/*
 * Flips the "z_settings_sound" flag when the sound preference is clicked. It reads the current
 * value from the preference's SharedPreferences, defaulting to false, and writes the opposite
 * value through the activity's settingsStore.
 */
package com.dravadex.ZcomReader.activity;

import android.preference.Preference;

final class SoundPreferenceClickListener implements Preference.OnPreferenceClickListener {

    final SettingPreferenceActivity activity;

    SoundPreferenceClickListener(final SettingPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(final Preference pref) {
        if (pref.getSharedPreferences().getBoolean("z_settings_sound", false)) {
            activity.settingsStore.putBoolean("z_settings_sound", false);
        } else {
            activity.settingsStore.putBoolean("z_settings_sound", true);
        }
        return false;
    }
}
