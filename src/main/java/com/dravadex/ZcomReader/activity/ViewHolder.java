/*
 * Holds a grid cell's image and text views, kept as the cell's tag by MagazineGridAdapter so
 * recycled cells skip the view lookups.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	ImageView image;
	TextView text;
	
	final MagazineGridAdapter adapter;
	ViewHolder(MagazineGridAdapter adapter){
		this.adapter = adapter;
	}
}
