/*
 * Starts PersonCentered from the login screen without finishing the login activity, so the login
 * screen remains underneath.
 */
package com.dravadex.ZcomReader.base.user;

import android.content.Intent;
import android.view.View;

final class OpenPersonCenterListener implements View.OnClickListener {
	OpenPersonCenterListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, PersonCentered.class);
		activity.startActivity(intent);
	}

	final LoginActivity activity;
}
