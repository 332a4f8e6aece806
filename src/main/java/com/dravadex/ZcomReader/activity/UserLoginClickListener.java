/*
 * Validates the login form and starts a login attempt. The username and password are copied into
 * activity fields first, because LoginRequestRunnable and LoginHandler read them from there, and
 * loginRunning is set so that a reply will be processed. Without a network, the activity's error
 * dialog is shown; an empty username is reported before an empty password. Otherwise a cancellable
 * progress dialog, wired to UserLoginCancelListener, is shown and the request runs on a new
 * thread.
 */
package com.dravadex.ZcomReader.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.utils.SystemInfoUtils;

/**
 * 用户登录页面：登录按钮事件监听
 *
 */
final class UserLoginClickListener implements View.OnClickListener {
    final UserLoginActivity activity;

    /**
     * 【登录按钮】按钮构造器
     *
     * @param activity
     */
    UserLoginClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.username = activity.usernameEdit.getText().toString();
        activity.password = activity.passwordEdit.getText().toString();
        activity.loginRunning = true;
        if (SystemInfoUtils.isNetworkAvailable(activity)) {
            // Only a truly empty field fails; whitespace such as a single space is accepted and
            // sent.
            if (activity.usernameEdit.getText().toString() != null
                    && "".equals(activity.usernameEdit.getText().toString())) {
                final Toast t = Toast.makeText(activity, R.string.usernamenull,
                        Toast.LENGTH_LONG);
                t.show();
            } else if (activity.passwordEdit.getText().toString() != null
                    && "".equals(activity.passwordEdit.getText().toString())) {
                final Toast t = Toast.makeText(activity,
                        R.string.userpasswordnull, Toast.LENGTH_LONG);
                t.show();
            } else {
                activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog.setTitle(R.string.buttonlogin);
                activity.progressDialog.setMessage(activity.getString(R.string.logining));
                activity.progressDialog.setCancelable(true);
                activity.progressDialog.setOnCancelListener(new UserLoginCancelListener(this));
                activity.progressDialog.show();
                (new Thread(new LoginRequestRunnable(this))).start();
            }
        } else {
            activity.showNetErrorDialog();
        }
    }
}
