/*
 * Runs on the registration screen's main-thread handler. It toasts the server message, dismisses
 * the progress dialog if it is still shown, and closes the screen only when the returned code is
 * positive.
 */
package com.dravadex.ZcomReader.base.user;

final class RegisterResultRunnable implements Runnable {
	RegisterResultRunnable(RegisterTask registerTask) {
		task = registerTask;
	}

	@Override
	public final void run() {
		boolean result = UserHelper.checkResult(task.registerClick.activity,
				task.registerClick.activity.user);
		if (task.registerClick.activity.progressDialog != null
				&& task.registerClick.activity.progressDialog.isShowing()) {
			task.registerClick.activity.progressDialog.dismiss();
		}
		if (result)
			task.registerClick.activity.finish();
	}

	final RegisterTask task;
}
