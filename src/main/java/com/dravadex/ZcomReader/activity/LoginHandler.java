/*
 * Receives login results on the main looper and turns them into UI feedback. LoginRequestRunnable
 * sends code 0 when the server accepts, 1 when it rejects, and 2 when there is no usable reply.
 * Every handled code dismisses the progress dialog shown by UserLoginClickListener; only success
 * stores the credentials in the activity's prefs and closes the login screen. Any other code is
 * ignored.
 */
package com.dravadex.ZcomReader.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;

/**
 * 用户登录页面：登录消息处理
 *
 */
public final class LoginHandler extends Handler {
    final UserLoginActivity activity;

    /**
     * 登录消息处理构造器
     *
     * @param activity
     * @param mainLooper
     */
    public LoginHandler(UserLoginActivity activity, Looper mainLooper) {
        super(mainLooper);
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        final Toast toast;
        switch (msg.what) {
            case 0:
                // The stored values are the ones captured on the activity at click time, not
                // values re-read from the edit fields.
                activity.prefs.putString("loginname", activity.username);
                activity.prefs.putString("loginpass", activity.password);
                activity.progressDialog.dismiss();
                toast = Toast.makeText(activity, R.string.loginsuccess,
                        Toast.LENGTH_LONG);
                toast.show();
                activity.finish();
                break;
            case 1:
                activity.progressDialog.dismiss();
                toast = Toast.makeText(activity, R.string.loginwrong,
                        Toast.LENGTH_LONG);
                toast.show();
                break;
            case 2:
                activity.progressDialog.dismiss();
                toast = Toast.makeText(activity, R.string.connectTimeout,
                        Toast.LENGTH_LONG);
                toast.show();
                break;
            default:
                break;
        }
    }
}
