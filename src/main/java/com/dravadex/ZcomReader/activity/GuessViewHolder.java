/*
 * Caches one guess row's cover, name, update and rating views so that reused rows skip
 * findViewById.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class GuessViewHolder {

    ImageView coverView;
    TextView nameView,updateView;
    RatingBar ratingBar;
}
