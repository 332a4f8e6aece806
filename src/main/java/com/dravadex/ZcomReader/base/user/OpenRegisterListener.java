/*
 * Starts RegisterActivity without finishing the login screen, so closing registration returns to
 * login.
 */
package com.dravadex.ZcomReader.base.user;

import android.content.Intent;
import android.view.View;

final class OpenRegisterListener implements View.OnClickListener {
	OpenRegisterListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, RegisterActivity.class);
		activity.startActivity(intent);
	}

	final LoginActivity activity;
}
