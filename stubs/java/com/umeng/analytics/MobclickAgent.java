package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the umeng analytics SDK, which no registry here serves: the screens report their
 * resume and pause to it; nothing is recorded or sent.
 */
public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
