/*
 * Starts the camera app so it saves a photo into a fixed temp file in the profile directory, then
 * closes the upload dialog.
 */
package com.dravadex.ZcomReader.base.user;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

final class CameraClickListener implements View.OnClickListener {
	CameraClickListener(PersonCentered personCentered) {
		activity = personCentered;
	}

	@Override
	public final void onClick(View view) {
		activity.photoFile = new File(activity.photoDir, "camera_temp.jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri uri = Uri.fromFile(activity.photoFile);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// Request code 1 must match the camera case in PersonCentered.onActivityResult, which
		// rebuilds this same file path to load the photo.
		activity.startActivityForResult(intent, 1);
		activity.uploadDialog.dismiss();
	}

	final PersonCentered activity;
}
