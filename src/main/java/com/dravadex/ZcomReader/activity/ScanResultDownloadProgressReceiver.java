/*
 * Forwards each download broadcast to the activity's updateHandler as a what == 100 message. The
 * intent extras become the message data, so the list is updated on that handler's thread, not in
 * onReceive.
 */
package com.dravadex.ZcomReader.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

final class ScanResultDownloadProgressReceiver extends BroadcastReceiver {
    final ScanResultActivity activity;

    ScanResultDownloadProgressReceiver(ScanResultActivity activity) {
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Message msg = this.activity.updateHandler.obtainMessage();
        msg.what = 100;
        msg.setData(bundle);
        this.activity.updateHandler.sendMessage(msg);
    }
}
