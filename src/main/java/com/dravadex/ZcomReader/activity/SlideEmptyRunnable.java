/*
 * Posted when the slide fetch returns nothing; shows a short toast with the error_msg string, the
 * same one SlideErrorRunnable shows.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.Toast;

import com.dravadex.ZcomReader.R;

final class SlideEmptyRunnable implements Runnable {
	SlideEmptyRunnable(final LoadSlideThread loader) {
		this.loader = loader;
	}

	final LoadSlideThread loader;

	@Override
	public void run() {
		Toast.makeText(loader.activity.context,
				loader.activity.context.getString(R.string.error_msg),
				Toast.LENGTH_SHORT).show();

	}

}
