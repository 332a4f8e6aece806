/*
 * Turns registration results from RegisterRequestRunnable into UI feedback on the main looper:
 * code 0 means success, 1 rejection and 2 no usable reply. Each handled code first dismisses the
 * progress dialog; any other code does nothing.
 */
package com.dravadex.ZcomReader.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;

/**
 * 用户注册页面：注册消息处理
 *
 */
public final class RegisterHandler extends Handler {
	final UserRegisterActivity activity;

	/**
	 * 注册消息处理构造器
	 *
	 * @param activity
	 * @param mainLooper
	 */
	public RegisterHandler(UserRegisterActivity activity, Looper mainLooper) {
		super(mainLooper);
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.progressDialog.dismiss();
			Toast.makeText(activity, R.string.registerSuccess,Toast.LENGTH_LONG).show();
			// Only success finishes the activity; on failure the form stays open so the user can
			// try again.
			activity.finish();
			break;
		case 1:
			activity.progressDialog.dismiss();
			Toast.makeText(activity, R.string.registerFail,Toast.LENGTH_LONG).show();
			break;
		case 2:
			activity.progressDialog.dismiss();
			Toast.makeText(activity, R.string.connectTimeout, Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}
}
