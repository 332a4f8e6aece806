/*
 * Posted by LoadBookshelfThread when reading the shelf throws; shows a long toast with the
 * sdkabucunzai string on the activity's context.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.Toast;

import com.dravadex.ZcomReader.R;

final class BookshelfErrorRunnable implements Runnable {
	BookshelfErrorRunnable(final LoadBookshelfThread loader) {
		this.loader = loader;
	}

	final LoadBookshelfThread loader;

	@Override
	public void run() {
		Toast.makeText(loader.activity.context,
				R.string.sdkabucunzai,
				Toast.LENGTH_LONG).show();

	}

}
