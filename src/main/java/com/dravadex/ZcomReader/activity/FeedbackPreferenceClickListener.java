/*
 * Opens SuggestionActivity when the feedback preference is clicked; returning false leaves the
 * click to the preference's default handling.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.preference.Preference;

final class FeedbackPreferenceClickListener implements Preference.OnPreferenceClickListener {

    final SettingPreferenceActivity activity;

    FeedbackPreferenceClickListener(final SettingPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference pref) {
        Intent intent = new Intent(activity, SuggestionActivity.class);
        activity.startActivity(intent);
        return false;
    }
}
