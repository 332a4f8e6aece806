package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stand-in for the umeng share SDK (no registry here serves it): the image to share, given as a
 * local file path or an address. Only a local file is shown; nothing is fetched.
 */
public class UMImage {

	private final String source;

	public UMImage(Context context, String source) {
		this.source = source;
	}

	/** The decoded local file, or null for an address or a missing file. */
	public Bitmap toBitmap() {
		return source == null ? null : BitmapFactory.decodeFile(source);
	}
}
