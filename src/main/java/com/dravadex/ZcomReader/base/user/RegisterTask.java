/*
 * Background step of registration that replaces the activity's user with UserHelper.register's
 * result, or records the API error message on it. It then posts RegisterResultRunnable to the
 * activity's handler for the main thread.
 */
package com.dravadex.ZcomReader.base.user;

import com.dravadex.ZcomReader.base.exception.ApiException;

final class RegisterTask implements Runnable {

	RegisterTask(RegisterClickListener registerClickListener) {
		registerClick = registerClickListener;
	}

	@Override
	public final void run() {
		try {
			registerClick.activity.user = UserHelper.register(registerClick.activity.user);
		} catch (ApiException e) {
			e.printStackTrace();
			registerClick.activity.user.setMessage(e.getErrorMessage());
		}
		registerClick.activity.handler.post(new RegisterResultRunnable(this));
	}

	final RegisterClickListener registerClick;
}
