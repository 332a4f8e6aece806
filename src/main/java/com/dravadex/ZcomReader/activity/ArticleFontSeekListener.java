/*
 * Updates the article font size live from a seek bar. Each progress change sets the size to 10
 * plus the progress, shows it and redraws the content adapters, but the value is saved only when
 * the drag ends.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.SeekBar;

final class ArticleFontSeekListener implements SeekBar.OnSeekBarChangeListener {

    final ArticleContentViewPageActivity activity;

    ArticleFontSeekListener(final ArticleContentViewPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 maps to size 10, and progress 8 gives 18.
        activity.fontSize = 10 + progress;
        activity.fontSizeText.setText(activity.fontSize + "");
        activity.refreshContentAdapters();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Do nothing
        return;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        activity.prefs.putInt("fontsize", activity.fontSize);
    }
}
