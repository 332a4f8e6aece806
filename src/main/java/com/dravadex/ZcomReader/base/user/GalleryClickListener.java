/*
 * Opens the system picker for images and closes the activity's upload dialog on the same click.
 */
package com.dravadex.ZcomReader.base.user;

import android.content.Intent;
import android.view.View;

final class GalleryClickListener implements View.OnClickListener {
	GalleryClickListener(PersonCentered personCentered) {
		activity = personCentered;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		// The chosen image comes back to the activity as request 100.
		activity.startActivityForResult(intent, 100);
		activity.uploadDialog.dismiss();
	}

	final PersonCentered activity;
}
