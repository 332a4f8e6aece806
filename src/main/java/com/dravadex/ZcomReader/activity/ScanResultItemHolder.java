/*
 * Caches a list row's child views in the row's tag so that recycled rows are rebound without
 * calling findViewById again.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravadex.ZcomReader.base.components.MarqueeTextView;

final class ScanResultItemHolder {
    /**
     * Only the header layout fills nameView, iconView, introView and expandButton. Normal rows set
     * just coverView, periodView and downloadButton.
     */
    MarqueeTextView nameView;
    TextView periodView;
    ImageView coverView;
    ImageView iconView;
    TextView introView;
    ImageView expandButton;
    Button downloadButton;
    final ScanResultActivity activity;

    ScanResultItemHolder(ScanResultActivity activity) {
        this.activity = activity;
    }
}
