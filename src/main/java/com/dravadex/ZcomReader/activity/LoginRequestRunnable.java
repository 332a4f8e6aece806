/*
 * Background body of a login attempt, started by UserLoginClickListener. It builds an XML request
 * from the username and password stored on the activity, sends it synchronously through
 * QuickSoapApi, and reports the outcome to a new LoginHandler bound to the main looper. If the
 * user cancelled the progress dialog in the meantime, loginRunning is false and the reply is
 * dropped without any message.
 */
package com.dravadex.ZcomReader.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.dravadex.ZcomReader.base.api.QuickSoapApi;
import com.dravadex.ZcomReader.utils.XmlListParser;

import java.util.List;

final class LoginRequestRunnable implements Runnable {
    final UserLoginClickListener loginListener;

    LoginRequestRunnable(UserLoginClickListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public final void run() {
        StringBuilder request = new StringBuilder();
        request.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        request.append("<req>");
        request.append("<cid>100</cid>");
        request.append("<data>");
        // htmlEncode escapes markup characters such as < and & in user input before the value is
        // placed between the tags.
        request.append("<un>").append(TextUtils.htmlEncode(loginListener.activity.username)).append("</un>");
        request.append("<pw>").append(TextUtils.htmlEncode(loginListener.activity.password)).append("</pw>");
        request.append("</data>");
        request.append("</req>");
        String result = QuickSoapApi.callQuickService(request.toString());
        if (loginListener.activity.loginRunning) {

            List<String> data = XmlListParser.parse(result);
            // The verdict is the second parsed item. A null list, or a list with only one element,
            // is reported as code 2.
            if (data != null && data.size() > 1) {
                String state = data.get(1);
                if (state.trim() != null) {
                    // Only the exact text true after trimming counts as success and gives code 0;
                    // anything else, such as TRUE or false, gives code 1.
                    if (state.trim().equals("true")) {
                        Handler handler = new LoginHandler(loginListener.activity, Looper.getMainLooper());
                        Message msg = new Message();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    } else {
                        Handler handler = new LoginHandler(loginListener.activity, Looper.getMainLooper());
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                }
            } else {
                Handler handler = new LoginHandler(loginListener.activity, Looper.getMainLooper());
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        }
    }
}
