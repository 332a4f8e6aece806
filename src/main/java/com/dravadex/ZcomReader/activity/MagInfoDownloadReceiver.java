/*
 * Forwards each download broadcast to the info screen's handler as a what-100 message whose data
 * is the intent's extras, so the progress is handled on the handler's own thread rather than in
 * onReceive.
 */
package com.dravadex.ZcomReader.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

final class MagInfoDownloadReceiver extends BroadcastReceiver {

    MagInfoDownloadReceiver(MagInfoActivity activity){
        this.activity = activity;
    }
    
    final MagInfoActivity activity;

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Message msg = activity.handler.obtainMessage();
        msg.what = 100;
        msg.setData(bundle);
        activity.handler.sendMessage(msg);
    }
}
