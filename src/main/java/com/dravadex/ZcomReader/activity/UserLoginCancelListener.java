/*
 * Clears loginRunning when the login progress dialog is cancelled, so LoginRequestRunnable ignores
 * the eventual server reply and posts no message.
 */
package com.dravadex.ZcomReader.activity;

import android.content.DialogInterface;

final class UserLoginCancelListener implements DialogInterface.OnCancelListener {
    final UserLoginClickListener loginListener;

    UserLoginCancelListener(UserLoginClickListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        loginListener.activity.loginRunning = false;
    }
}
