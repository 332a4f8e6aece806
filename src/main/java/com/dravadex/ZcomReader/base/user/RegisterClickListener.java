/*
 * Runs the checks in the order username, password, confirmation match, email, stopping at the
 * first that fails; each check shows its own toast. When all pass it fills a new UserInfo on the
 * activity with the inputs and the derived hash, shows a modal progress dialog and starts
 * RegisterTask on a new thread.
 */
package com.dravadex.ZcomReader.base.user;

import android.app.ProgressDialog;
import android.view.View;

final class RegisterClickListener implements View.OnClickListener {
	RegisterClickListener(RegisterActivity registerActivity) {
		activity = registerActivity;
	}

	@Override
	public final void onClick(View view) {
		String username = activity.usernameInput.getText().toString();
		boolean usernameChecked = UserHelper.checkUsername(activity, username);
		if (!usernameChecked) {
			return;
		}
		String password = activity.passwordInput.getText().toString();
		boolean passwordChecked = UserHelper.checkPassword(activity, password);
		if (!passwordChecked) {
			return;
		}
		String confirmPassword = activity.confirmPasswordInput.getText()
				.toString();
		boolean confirmPasswordChecked = UserHelper.checkPasswordMatch(activity,
				password, confirmPassword);
		if (!confirmPasswordChecked) {
			return;
		}
		String email = activity.emailInput.getText().toString();
		boolean emailChecked = UserHelper.checkEmail(activity, email);
		if (!emailChecked) {
			return;
		}
		String hash = UserHelper.hashPassword(username, password);
		activity.user = new UserInfo();
		activity.user.setUsername(username);
		activity.user.setPassword(password);
		activity.user.setConfirmPassword(confirmPassword);
		activity.user.setEmail(email);
		activity.user.setHash(hash);
		// Dismissed by RegisterResultRunnable once the server call returns.
		activity.progressDialog = ProgressDialog.show(activity, null, "",
				true);
		new Thread(new RegisterTask(this)).start();
	}

	final RegisterActivity activity;
}
