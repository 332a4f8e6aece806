/*
 * Clears the activity's sending flag when the feedback progress dialog is cancelled, so
 * SuggestionSendThread posts no result message.
 */
package com.dravadex.ZcomReader.activity;

import android.content.DialogInterface;

final class SuggestionCancelListener implements DialogInterface.OnCancelListener {
	final SuggestionSendListener sendListener;

	SuggestionCancelListener(SuggestionSendListener sendListener) {
		this.sendListener = sendListener;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		sendListener.activity.sending = false;
    }
}
