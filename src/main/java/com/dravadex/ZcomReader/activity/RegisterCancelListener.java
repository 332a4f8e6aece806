/*
 * Clears registerRunning when the registration progress dialog is cancelled, so
 * RegisterRequestRunnable discards the server reply instead of sending a result message.
 */
package com.dravadex.ZcomReader.activity;

import android.content.DialogInterface;

final class RegisterCancelListener implements DialogInterface.OnCancelListener {
    final UserRegisterClickListener registerListener;

    RegisterCancelListener(UserRegisterClickListener registerListener) {
        this.registerListener = registerListener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        registerListener.activity.registerRunning = false;
    }
}
