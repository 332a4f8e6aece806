/*
 * Holds the icon, name and date views of one result row, so SubCategoryAdapter can rebind recycled
 * rows without looking the views up again.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class SubCategoryViewHolder {
    ImageView icon;

    TextView name;

    TextView date;

    final SubCategoryAdapter adapter;

    SubCategoryViewHolder(SubCategoryAdapter subCategoryAdapter) {
        this.adapter = subCategoryAdapter;
    }
}
