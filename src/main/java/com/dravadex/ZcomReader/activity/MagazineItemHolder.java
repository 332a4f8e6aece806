/*
 * View holder for one magazine list row. MagazineListAdapter fills only the views its row type
 * looks up, so the others stay null.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravadex.ZcomReader.base.components.MarqueeTextView;

final class MagazineItemHolder {

    final MagazineListActivity activity;
    ImageView cover;
    TextView period;
    TextView kanName;
    MarqueeTextView title;
    Button downloadButton;
    ImageView detailImage;
    TextView intro;

    MagazineItemHolder(MagazineListActivity activity) {
        this.activity = activity;
    }
}
