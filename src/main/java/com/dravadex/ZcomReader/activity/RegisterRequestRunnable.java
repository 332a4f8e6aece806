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
        String exchangeUsername = registerListener.activity.usernameEdit.getText().toString();
        String exchangePassword = registerListener.activity.passwordEdit.getText().toString();
        String exchangeEmail = registerListener.activity.emailEdit.getText().toString();
        StringBuilder xmlHeader = new StringBuilder();
        xmlHeader.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        xmlHeader.append("<req>");
        xmlHeader.append("<cid>170</cid>");
        xmlHeader.append("<data>");
        xmlHeader.append("<un>").append(TextUtils.htmlEncode(exchangeUsername)).append("</un>");
        xmlHeader.append("<el>").append(TextUtils.htmlEncode(exchangeEmail)).append("</el>");
        xmlHeader.append("<pw>").append(TextUtils.htmlEncode(exchangePassword)).append("</pw>");
        xmlHeader.append("</data>");
        xmlHeader.append("</req>");
        String message = xmlHeader.toString();
        String result = QuickSoapApi.callQuickService(message);
        if (registerListener.activity.registerRunning) {
            List<String> data = XmlListParser.parse(result);
            if (data != null && data.size() > 1) {
                String state = data.get(1);
                if (state.trim() != null) {
                    if (state.trim().equals("true")) {
                        registerListener.activity.prefs.putString("loginname", exchangeUsername);
                        Bundle bundle = new Bundle();
                        bundle.putString("username", exchangeUsername);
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
