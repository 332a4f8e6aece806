/*
 * Background registration call started by UserRegisterClickListener. It reads the username,
 * password and email straight from the activity's edit fields, wraps them in an XML request and
 * calls QuickSoapApi synchronously. Unless registerRunning was cleared by cancelling the dialog,
 * it then posts a result code to a new RegisterHandler on the main looper. The second parsed item
 * of the reply decides: trimmed text true gives 0, any other text 1, and a null or one-item list
 * 2.
 */
package com.dravadex.ZcomReader.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.dravadex.ZcomReader.base.api.QuickSoapApi;
import com.dravadex.ZcomReader.utils.XmlListParser;

import java.util.List;

final class RegisterRequestRunnable implements Runnable {
    final UserRegisterClickListener registerListener;

    RegisterRequestRunnable(UserRegisterClickListener registerListener) {
        this.registerListener = registerListener;
    }

    @Override
    public final void run() {
        // These getText calls run on the worker thread, so they see whatever the fields hold when
        // the thread reads them.
        String username = registerListener.activity.usernameEdit.getText().toString();
        String password = registerListener.activity.passwordEdit.getText().toString();
        String email = registerListener.activity.emailEdit.getText().toString();
        StringBuilder request = new StringBuilder();
        request.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        request.append("<req>");
        // The values go into the request in the order un, el, pw under a fixed cid, and each is
        // HTML-escaped first.
        request.append("<cid>170</cid>");
        request.append("<data>");
        request.append("<un>").append(TextUtils.htmlEncode(username)).append("</un>");
        request.append("<el>").append(TextUtils.htmlEncode(email)).append("</el>");
        request.append("<pw>").append(TextUtils.htmlEncode(password)).append("</pw>");
        request.append("</data>");
        request.append("</req>");
        String result = QuickSoapApi.callQuickService(request.toString());
        if (registerListener.activity.registerRunning) {
            List<String> data = XmlListParser.parse(result);
            if (data != null && data.size() > 1) {
                String state = data.get(1);
                if (state.trim() != null) {
                    if (state.trim().equals("true")) {
                        // On success only the username, not the password, is saved to prefs, under
                        // the same loginname key that LoginHandler writes.
                        registerListener.activity.prefs.putString("loginname", username);
                        Bundle bundle = new Bundle();
                        bundle.putString("username", username);
                        Handler handler = new RegisterHandler(registerListener.activity, Looper.getMainLooper());
                        Message msg = new Message();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    } else {
                        Handler handler = new RegisterHandler(registerListener.activity, Looper.getMainLooper());
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                }
            } else {
                Handler handler = new RegisterHandler(registerListener.activity, Looper.getMainLooper());
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        }
    }
}
