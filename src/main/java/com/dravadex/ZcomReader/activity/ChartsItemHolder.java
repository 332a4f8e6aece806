/*
 * Holds the views of one charts row; ChartsAdapter stores it as the row's tag.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ChartsItemHolder{
	TextView serialNo,
		name,
		period,
		update;
		Button downloadButton;
		ImageView cover;
	}
