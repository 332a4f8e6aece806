/*
 * Opens the avatar upload dialog on the PersonCentered activity when the view it is attached to is
 * tapped.
 */
package com.dravadex.ZcomReader.base.user;

import android.view.View;

final class AvatarClickListener implements View.OnClickListener {
	AvatarClickListener(PersonCentered personCentered) {
		activity = personCentered;
	}

	@Override
	public final void onClick(View view) {
		activity.showUploadDialog();
	}

	final PersonCentered activity;
}
