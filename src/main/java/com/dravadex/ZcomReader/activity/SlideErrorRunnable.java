/*
 * Posted when the slide fetch throws an ApiException; shows the same short error_msg toast as the
 * empty case, without the exception's details.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.Toast;

import com.dravadex.ZcomReader.R;

final class SlideErrorRunnable implements Runnable {
	SlideErrorRunnable(final LoadSlideThread loader) {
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
