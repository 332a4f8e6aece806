/*
 * Holds a favorite row's views so a recycled row can skip looking them up again.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class FavoriteViewHolder {
	ImageView cover;
	TextView title;
	TextView name;
	LinearLayout container;
}
