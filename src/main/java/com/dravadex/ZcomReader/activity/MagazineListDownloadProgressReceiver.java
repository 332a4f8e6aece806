/*
 * Forwards each download progress broadcast to the activity's handler as a message with code 100
 * carrying the intent's extras, so MagazineListDownloadProgressHandler processes it on the
 * handler's thread.
 */
package com.dravadex.ZcomReader.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

final class MagazineListDownloadProgressReceiver extends BroadcastReceiver {

    final MagazineListActivity activity;

    MagazineListDownloadProgressReceiver(MagazineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Message msg = activity.handler.obtainMessage();
        msg.what = 100;
        msg.setData(bundle);
        activity.handler.sendMessage(msg);
    }
}
