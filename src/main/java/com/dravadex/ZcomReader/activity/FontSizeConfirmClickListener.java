/*
 * Confirms the font size chosen in the settings dialog: it saves the activity's current fontSize
 * under "fontsize", then dismisses the shared dialog.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

final class FontSizeConfirmClickListener implements View.OnClickListener {
    final SettingPreferenceActivity activity;

    FontSizeConfirmClickListener(final SettingPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // fontSize holds the value that SettingFontSeekListener keeps updating while the bar
        // moves.
        activity.settingsStore.putInt("fontsize", activity.fontSize);
        activity.dialog.dismiss();
    }
}
