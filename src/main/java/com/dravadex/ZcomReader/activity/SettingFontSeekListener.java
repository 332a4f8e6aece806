/*
 * Tracks the font-size seek bar in the settings dialog, keeping the activity's fontSize at 10 plus
 * progress and showing it. Nothing is saved here; FontSizeConfirmClickListener writes the value
 * when the dialog is confirmed.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.SeekBar;

final class SettingFontSeekListener implements SeekBar.OnSeekBarChangeListener {

    final SettingPreferenceActivity activity;

    SettingFontSeekListener(final SettingPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.fontSize = 10 + progress;
        activity.fontSizeText.setText(activity.fontSize + "");
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Do nothing
        return;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Do nothing
        return;
    }

}
