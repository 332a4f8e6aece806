/*
 * Broadcast receiver that forwards each intent's extras to OldMagActivity's message handler as a
 * message with what set to 100, so handling runs on the handler's thread.
 */
package com.dravadex.ZcomReader.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

final class MessageBroadcastReceiver extends BroadcastReceiver {
	final OldMagActivity activity;

	MessageBroadcastReceiver(OldMagActivity activity){
		this.activity = activity;
	}

	public final void onReceive(Context context, Intent intent){
		Bundle bundle = intent.getExtras();
		Message message = activity.messageHandler.obtainMessage();
		message.what = 100;
		message.setData(bundle);
		activity.messageHandler.sendMessage(message);
	}
}
