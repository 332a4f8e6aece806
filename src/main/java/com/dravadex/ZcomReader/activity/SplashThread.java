/*
 * Sleeps two seconds off the UI thread, then sends a message with what -1 to MainActivity's
 * startupTask handler; if interrupted during the sleep, no message is sent.
 */
package com.dravadex.ZcomReader.activity;

import android.os.Message;

/**
 * 等待2秒后发送启动消息
 */
final class SplashThread extends Thread {
    final MainActivity activity;

    SplashThread(MainActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        try {
            Thread.sleep(2000L);
            Message message = new Message();
            message.what = -1;
            activity.startupTask.sendMessage(message);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
