/*
 * Forwards each download broadcast's extras to the activity's updateHandler as a what 100 message.
 * DownloadProgressHandler then applies them on the handler's thread.
 */
package com.dravadex.ZcomReader.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

final class DownloadProgressReceiver extends BroadcastReceiver {
	final ChartsActivity activity;
	DownloadProgressReceiver(ChartsActivity activity){this.activity=activity;}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
    	Bundle bundle=intent.getExtras();
    	
        Message msg = activity.updateHandler.obtainMessage();
    
        msg.what=100;
        msg.setData(bundle);
        activity.updateHandler.sendMessage(msg);
   }
}
