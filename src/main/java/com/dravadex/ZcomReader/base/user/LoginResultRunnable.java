/*
 * Runs on the login screen's main-thread handler after LoginTask. It toasts the server message,
 * dismisses the progress dialog if it is still showing, and on a positive code saves the username
 * and closes the screen.
 */
package com.dravadex.ZcomReader.base.user;

final class LoginResultRunnable implements Runnable {
	LoginResultRunnable(LoginTask loginTask) {
		task = loginTask;
	}

	@Override
	public final void run() {
		boolean result = UserHelper.checkResult(task.loginClick.activity,
				task.loginClick.activity.user);
		if (task.loginClick.activity.progressDialog != null
				&& task.loginClick.activity.progressDialog.isShowing()) {
			task.loginClick.activity.progressDialog.dismiss();
		}
		if (result) {
			UserHelper.saveUserName(task.loginClick.activity, task.username);
			task.loginClick.activity.finish();
		}
	}

	final LoginTask task;
}
