/*
 * Background step of login that replaces the activity's user with UserHelper.login's result, or
 * records the API error message on the current user. It then posts LoginResultRunnable to the
 * activity's handler so the result is handled on the main thread.
 */
package com.dravadex.ZcomReader.base.user;

import com.dravadex.ZcomReader.base.exception.ApiException;

final class LoginTask implements Runnable {
	LoginTask(LoginClickListener loginClickListener, String username) {
		loginClick = loginClickListener;
		this.username = username;
	}

	@Override
	public final void run() {
		try {
			loginClick.activity.user = UserHelper
					.login(loginClick.activity.user);
		} catch (ApiException e) {
			e.printStackTrace();
			loginClick.activity.user.setMessage(e.getErrorMessage());
		}
		loginClick.activity.handler.post(new LoginResultRunnable(this));
	}

	final LoginClickListener loginClick;
	final String username;
}
