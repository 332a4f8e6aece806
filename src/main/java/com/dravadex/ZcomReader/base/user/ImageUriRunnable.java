package com.dravadex.ZcomReader.base.user;

import android.content.Intent;
import android.net.Uri;

/**
 * Crops the picked or taken photo to a square; the result comes back as request 3 with the
 * bitmap in extra "data".
 */
final class ImageUriRunnable implements Runnable {
	ImageUriRunnable(PersonCentered personCentered, Uri imageUri) {
		activity = personCentered;
		uri = imageUri;
	}

	@Override
	public final void run() {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, 3);
	}

	final PersonCentered activity;
	final Uri uri;
}
