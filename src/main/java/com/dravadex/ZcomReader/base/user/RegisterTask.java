package com.dravadex.ZcomReader.base.user;

import com.dravadex.ZcomReader.base.exception.ApiException;

final class RegisterTask implements Runnable {

	RegisterTask(RegisterClickListener registerClick) {
		outer = registerClick;
	}

	@Override
	public final void run() {
		try {
			outer.activity.user = UserHelper.register(outer.activity.user);
		} catch (ApiException e) {
			e.printStackTrace();
			outer.activity.user.setMessage(e.getErrorMessage());
		}
		outer.activity.handler.post(new RegisterResultRunnable(this));
	}

	final RegisterClickListener outer;
}
