/*
 * Posted by DialogIconFetcher with a non-null bitmap. It sets that bitmap as the image of the
 * dialog activity's icon view.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;

final class DialogBitmapSetter implements Runnable {
	final DialogIconFetcher fetcher;
	final Bitmap bitmap;

	DialogBitmapSetter(DialogIconFetcher iconFetcher,
			Bitmap bitmap) {
		this.fetcher = iconFetcher;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		fetcher.activity.iconView.setImageBitmap(bitmap);
	}

}
