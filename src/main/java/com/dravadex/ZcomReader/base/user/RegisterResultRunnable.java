package com.dravadex.ZcomReader.base.user;

final class RegisterResultRunnable implements Runnable {
	RegisterResultRunnable(RegisterTask aregisterTask) {
		task = aregisterTask;
	}

	@Override
	public final void run() {
		boolean result = UserHelper.checkResult(task.outer.activity,
				task.outer.activity.user);
		if (task.outer.activity.progressDialog != null
				&& task.outer.activity.progressDialog.isShowing()) {
			task.outer.activity.progressDialog.dismiss();
		}
		if (result)
			task.outer.activity.finish();
	}

	final RegisterTask task;
}
