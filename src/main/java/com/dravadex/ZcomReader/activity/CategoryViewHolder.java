/*
 * Holds a category row's two text views and icon, stored as the row's tag so recycled rows skip
 * findViewById.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class CategoryViewHolder {
	CategoryViewHolder(final CategoryListAdapter adapter) {
		this.adapter = adapter;
	}
	TextView title;
	TextView englishTitle;
	ImageView icon;
	final CategoryListAdapter adapter;
}
