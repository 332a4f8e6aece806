/*
 * Timer task that, when it fires, sends a message with code 2 to the activity's handler, so the UI
 * work is done by that handler rather than on the timer thread.
 */
package com.dravadex.ZcomReader.activity;

import android.os.Message;

import java.util.TimerTask;

/**
 * 图集页面：控制栏隐藏线程。
 *
 */
final class ControlsHideTimerTask extends TimerTask {
    final ViewPagerActivity activity;

    ControlsHideTimerTask(ViewPagerActivity viewPagerActivity) {
        this.activity = viewPagerActivity;
    }

    @Override
    public final void run() {
        final Message msg = new Message();
        msg.what = 2;
        activity.handler.sendMessage(msg);
    }
}
