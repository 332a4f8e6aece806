/*
 * Shows an About dialog when the settings preference is clicked, filling the version text view
 * with the version name from SystemInfoUtils.
 */
package com.dravadex.ZcomReader.activity;

import android.preference.Preference;
import android.view.View;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.components.DialogBuilder;
import com.dravadex.ZcomReader.utils.SystemInfoUtils;

final class AboutPreferenceClickListener implements Preference.OnPreferenceClickListener {
    final SettingPreferenceActivity activity;

    AboutPreferenceClickListener(final SettingPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(final Preference pref) {
        // The new dialog replaces the activity's shared dialog field, the same field that
        // FontSizeConfirmClickListener later dismisses.
        activity.dialog = new DialogBuilder(activity);
        activity.dialog.setTitle(R.string.about);
        View view = activity.inflater.inflate(R.layout.about, null);
        TextView text = (TextView) view.findViewById(R.id.vercode);
        text.setText(SystemInfoUtils.getVersionName(activity));
        activity.dialog.setContentView(view).show();
        // Returning false tells the preference framework that this listener did not consume the
        // click.
        return false;
    }
}
