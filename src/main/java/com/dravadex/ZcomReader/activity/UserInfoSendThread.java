/*
 * Background thread that stores the current time as the activity's startTime, saves it under
 * userinfosendtime in preferences, then initialises UserInfoCollector with the activity.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.utils.UserInfoCollector;

/**
 * 用户简单信息收集上传线程
 */
final class UserInfoSendThread extends Thread {
    final MainActivity activity;

    UserInfoSendThread(MainActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.startTime = System.currentTimeMillis();
        activity.preferences.putLong("userinfosendtime", activity.startTime);
        UserInfoCollector.getInstance().init(activity);
    }
}
