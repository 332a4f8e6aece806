package com.dravadex.ZcomReader.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Views of one bookshelf cell, kept as that cell's tag by ShelfGridAdapter.
 */
final class MagazineViewHolder {
	ImageView cover;
	
	FrameLayout content;
	TextView percentText;
	ProgressBar progressBar;
	LinearLayout percentLayout;
}
