/*
 * Groups the container, icon and title views of one catalog row together with the owning
 * ArticleCatalogActivity.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class CatalogViewHolder {
	LinearLayout container;
	ImageView icon;
	TextView title;
	final ArticleCatalogActivity activity;

	CatalogViewHolder(ArticleCatalogActivity activity) {
		this.activity = activity;
	}
}
