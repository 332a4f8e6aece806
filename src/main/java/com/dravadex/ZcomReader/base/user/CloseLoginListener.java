/*
 * Closes the login screen when its back button is pressed.
 */
package com.dravadex.ZcomReader.base.user;

import android.view.View;

final class CloseLoginListener implements View.OnClickListener {
	CloseLoginListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}

	final LoginActivity activity;
}
