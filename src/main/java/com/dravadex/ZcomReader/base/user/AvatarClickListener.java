package com.dravadex.ZcomReader.base.user;

import android.view.View;

final class AvatarClickListener implements View.OnClickListener {
	AvatarClickListener(PersonCentered apersonCentered) {
		activity = apersonCentered;
	}

	@Override
	public final void onClick(View view) {
		activity.showUploadDialog();
	}

	final PersonCentered activity;
}
