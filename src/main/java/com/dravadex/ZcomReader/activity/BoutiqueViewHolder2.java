package com.dravadex.ZcomReader.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class BoutiqueViewHolder2 {
    BoutiqueViewHolder2(RecommendAndCategoryMagazineActivity3 a) {
        this.activity = a;
    }

    ImageView cover;
    TextView name;
    TextView describe;
    ImageView downloadButton;
    final RecommendAndCategoryMagazineActivity3 activity;
}
