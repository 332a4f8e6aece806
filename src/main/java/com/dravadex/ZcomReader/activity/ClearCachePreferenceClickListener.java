/*
 * Handles the clear-cache preference by starting a background thread that deletes the magazine
 * cover directory, then shows a toast.
 */
package com.dravadex.ZcomReader.activity;

import android.preference.Preference;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;

final class ClearCachePreferenceClickListener implements Preference.OnPreferenceClickListener {

    final SettingPreferenceActivity activity;

    ClearCachePreferenceClickListener(final SettingPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(final Preference pref) {
        new MagazineCoverCacheClearThread(this).start();
        // The toast does not wait for the thread, so it can appear before the deletion finishes.
        Toast.makeText(activity, R.string.huancunyiqingchu, Toast.LENGTH_SHORT).show();
        return false;
    }
}
