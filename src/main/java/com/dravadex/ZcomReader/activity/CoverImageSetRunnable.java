/*
 * Sets the cover bitmap on the cover page's image view on the UI thread, skipping a null or
 * recycled bitmap because drawing a recycled one fails.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;

final class CoverImageSetRunnable implements Runnable {

	final CoverImageLoadThread loadThread;
	final Bitmap bitmap;

	CoverImageSetRunnable(CoverImageLoadThread loadThread, Bitmap bitmap) {
		this.loadThread = loadThread;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		if (bitmap != null && !bitmap.isRecycled())
			loadThread.activity.coverImage.setImageBitmap(bitmap);
	}
}
