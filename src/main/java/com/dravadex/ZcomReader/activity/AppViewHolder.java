/*
 * Caches the four views of one boutique_item row, so a recycled row skips repeated findViewById
 * lookups.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class AppViewHolder {
    AppViewHolder(RecommendAndCategoryMagazineActivity3 activity) {
        this.activity = activity;
    }

    ImageView icon;
    TextView name;
    TextView describe;
    ImageView downloadButton;
    final RecommendAndCategoryMagazineActivity3 activity;
}
