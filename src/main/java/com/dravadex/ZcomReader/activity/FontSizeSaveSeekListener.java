/*
 * Handles the font-size seek bar on the second settings screen. Unlike the article listener, it
 * writes the "fontsize" preference on every progress change instead of at the end of a drag.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.SeekBar;

final class FontSizeSaveSeekListener implements SeekBar.OnSeekBarChangeListener {

    final SettingPreferenceActivity2 activity;

    FontSizeSaveSeekListener(final SettingPreferenceActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 6 gives size 16.
        activity.fontSize = 10 + progress;
        activity.fontSizeText.setText(activity.fontSize + "");
        activity.prefs.putInt("fontsize", activity.fontSize);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Do nothing
        return;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Do nothing
    }
}
