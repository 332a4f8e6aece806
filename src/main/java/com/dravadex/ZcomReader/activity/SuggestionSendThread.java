/*
 * Worker thread that submits the feedback text and contact details through SuggestionApi and
 * reports to a new SuggestionHandler on the main looper. The reply counts as success only when it
 * equals the string success exactly; any other reply, or an ApiException, gives code 1. Every
 * result is dropped if sending was cleared by cancelling the dialog.
 */
package com.dravadex.ZcomReader.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dravadex.ZcomReader.base.api.SuggestionApi;
import com.dravadex.ZcomReader.base.exception.ApiException;

final class SuggestionSendThread extends Thread {
	final SuggestionSendListener sendListener;

	SuggestionSendThread(SuggestionSendListener sendListener) {
		this.sendListener = sendListener;
	}

	@Override
	public final void run() {
		try {
			// The fields are read on this thread when it runs, after SuggestionSendListener has
			// checked that they are not empty.
			String contact = sendListener.activity.emailEdit.getText().toString();
			String contentText = sendListener.activity.contentEdit.getText().toString();
			String commitMessage = SuggestionApi.sendSuggestion(contentText, contact);
			if (sendListener.activity.sending) {
				if ("success".equals(commitMessage)) {
					Handler handler = new SuggestionHandler(sendListener.activity, Looper.getMainLooper());
					Message msg = new Message();
					msg.what = 0;
					handler.sendMessage(msg);
				} else {
					Handler handler = new SuggestionHandler(sendListener.activity, Looper.getMainLooper());
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
				}
			}
		} catch (ApiException e) {
			e.printStackTrace();
			if (sendListener.activity.sending) {
				Handler handler = new SuggestionHandler(sendListener.activity, Looper.getMainLooper());
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}
	}
}
