/*
 * Checks the username and then the password, stopping at the first failure. It then puts the
 * credentials and their hash into a new UserInfo on the activity, shows a modal progress dialog
 * and runs LoginTask on a new thread.
 */
package com.dravadex.ZcomReader.base.user;

import android.app.ProgressDialog;
import android.view.View;

final class LoginClickListener implements View.OnClickListener {
	LoginClickListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public final void onClick(View view) {
		String username = activity.usernameInput.getText().toString();
		boolean usernameChecked = UserHelper.checkUsername(activity, username);
		if (!usernameChecked) {
			activity.usernameInput.setError("");
			return;
		}
		String password = activity.passwordInput.getText().toString();
		boolean passwordChecked = UserHelper.checkPassword(activity, password);
		if (!passwordChecked) {
			return;
		}
		String hash = UserHelper.hashPassword(username, password);
		activity.user = new UserInfo();
		activity.user.setUsername(username);
		activity.user.setPassword(password);
		activity.user.setHash(hash);
		// The dialog stays up until LoginResultRunnable dismisses it on the main thread.
		activity.progressDialog = ProgressDialog.show(activity, null,
				"\ufffd\ufffd\ufffd\u06b5\ufffd\u00bc\ufffd\ufffd\ufffd\ufffd\u0234\ufffd...", true);
		new Thread(new LoginTask(this, username)).start();
	}

	final LoginActivity activity;
}
