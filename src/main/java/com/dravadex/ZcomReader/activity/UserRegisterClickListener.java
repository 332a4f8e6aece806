/*
 * Validates the registration form and, when it passes, starts RegisterRequestRunnable on a new
 * thread behind a cancellable progress dialog. registerRunning is set first, so a later reply is
 * processed unless RegisterCancelListener clears the flag. The checks run in a fixed order and the
 * first failure is shown as a toast: network, then empty username, password and email, then the
 * email pattern. An invalid email also puts an error marker on the email field.
 */
package com.dravadex.ZcomReader.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.utils.SystemInfoUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户注册页面：注册按钮点击事件监听
 *
 */
final class UserRegisterClickListener implements View.OnClickListener {

    final UserRegisterActivity activity;

    /**
     * 注册按钮点击事件监听构造器。
     *
     * @param activity
     */
    UserRegisterClickListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.registerRunning = true;
        if (SystemInfoUtils.isNetworkAvailable(activity)) {
            if (activity.usernameEdit.getText().toString() != null
                    && "".equals(activity.usernameEdit.getText().toString())) {
                final Toast t = Toast.makeText(activity, R.string.usernamenull,
                        Toast.LENGTH_LONG);
                t.show();
            } else if (activity.passwordEdit.getText().toString() != null
                    && "".equals(activity.passwordEdit.getText().toString())) {
                Toast t = Toast.makeText(activity, R.string.userpasswordnull,
                        Toast.LENGTH_LONG);
                t.show();
            } else if (activity.emailEdit.getText().toString() != null
                    && "".equals(activity.emailEdit.getText().toString())) {
                Toast t = Toast.makeText(activity, R.string.useremailnull,
                        Toast.LENGTH_LONG);
                t.show();
            } else {
                boolean isEmail = false;
                String check = "^\\w+([-.]\\w+)*@\\w+([-]\\w+)*\\.(\\w+([-]\\w+)*\\.)*[a-zA-Z]{2,}$";
                Pattern regex = Pattern.compile(check);
                String valEmail = activity.emailEdit.getText().toString();
                Matcher matcher = regex.matcher(valEmail);
                isEmail = matcher.matches();
                if (!isEmail) {
                    activity.emailEdit.setError(activity.getString(R.string.youxiangcuowu));
                    Toast t = Toast.makeText(activity, R.string.emailFail,
                            Toast.LENGTH_LONG);
                    t.show();
                } else {
                    activity.progressDialog = new ProgressDialog(activity);
                    activity.progressDialog.setTitle(R.string.buttonregister);
                    activity.progressDialog.setMessage(activity.getString(R.string.zhengzaizhuce));
                    activity.progressDialog.setCancelable(true);
                    activity.progressDialog.setOnCancelListener(new RegisterCancelListener(this));
                    activity.progressDialog.show();
                    (new Thread(new RegisterRequestRunnable(this))).start();
                }
            }
        } else {
            activity.showNetErrorDialog();
        }
    }
}
