/*
 * Handler for MainActivity that calls openCover for every message it receives, whatever its what
 * value.
 */
package com.dravadex.ZcomReader.activity;

import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        activity.openCover();
    }
}
