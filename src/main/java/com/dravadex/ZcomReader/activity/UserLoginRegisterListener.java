/*
 * Moves from the login screen to registration: it starts UserRegisterActivity with an explicit
 * intent and then finishes the login activity, so the login screen is not left beneath the
 * registration screen.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.view.View;

/**
 * 用户登录页面：注册帐号按钮事件监听
 *
 */
final class UserLoginRegisterListener implements View.OnClickListener {
    final UserLoginActivity activity;

    /**
     * 【注册帐号】按钮构造器
     *
     * @param activity
     */
    UserLoginRegisterListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    /*
     * 用户登录页面：注册帐号事件响应 (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, UserRegisterActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
