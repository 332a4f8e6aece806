/*
 * Keeps the views of one boutique list row: its icon, title, description and download button.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class BoutiqueViewHolder {
	ImageView icon;
	TextView title;
	TextView describe;
	ImageView downloadButton;
	final BoutiqueActivity activity;

	BoutiqueViewHolder(BoutiqueActivity activity) {
		this.activity = activity;
	}
}
