/*
 * Holds the title view and three cover slots of one recommend row, and is kept as that row's tag.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class RecommendRowViewHolder {
    TextView categoryNameView;
    ImageView coverItem1;
    ImageView coverItem2;
    ImageView coverItem3;

    RecommendRowViewHolder() {
    }
}
