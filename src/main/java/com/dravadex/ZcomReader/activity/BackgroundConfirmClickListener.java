/*
 * Button handler for a settings dialog. It acts on whichever dialog SettingPreferenceActivity
 * holds in its dialog field at click time.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

final class BackgroundConfirmClickListener implements View.OnClickListener {
    final SettingPreferenceActivity activity;

    BackgroundConfirmClickListener(final SettingPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Closes the current dialog without writing any setting.
        activity.dialog.dismiss();
    }
}
