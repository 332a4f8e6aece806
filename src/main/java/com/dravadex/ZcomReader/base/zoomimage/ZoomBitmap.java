package com.dravadex.ZcomReader.base.zoomimage;

import android.graphics.Bitmap;

/**
 * A bitmap for an ImageViewTouch, with the rotation in degrees it is to be shown at.
 */
public class ZoomBitmap {
	private final Bitmap bitmap;
	private final int rotation;

	public ZoomBitmap(Bitmap bitmap, int rotation) {
		this.bitmap = bitmap;
		this.rotation = rotation;
	}

	Bitmap getBitmap() {
		return bitmap;
	}

	int getRotation() {
		return rotation;
	}
}
