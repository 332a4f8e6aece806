/*
 * Closes the registration screen when its back button is pressed, the same effect as the cancel
 * listener.
 */
package com.dravadex.ZcomReader.base.user;

import android.view.View;

final class CloseRegisterListener implements View.OnClickListener {
	CloseRegisterListener(RegisterActivity registerActivity) {
		activity = registerActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}

	final RegisterActivity activity;
}
