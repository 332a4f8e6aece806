package com.share.chat.client;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the chat-share client SDK, which no registry here serves: the share screen sends
 * its text through send(). It refuses text over MAX_LENGTH and hands the rest to the device's own
 * share chooser (ACTION_SEND); nothing goes over the network here.
 */
public class ShareChatClient {

	static final int MAX_LENGTH = 140;

	/** Returns 1 when the text is handed on, 6 when it is longer than MAX_LENGTH. */
	public static int send(Context context, String content) {
		if (content.length() > MAX_LENGTH) {
			return 6;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, content);
		context.startActivity(Intent.createChooser(intent, null));
		return 1;
	}
}
