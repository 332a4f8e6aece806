package com.umeng.socialize.controller;

import android.content.Intent;

/**
 * Stand-in for the umeng share SDK (no registry here serves it): a platform's sign-in handler.
 * Sign-in is not rebuilt, so no sign-in screen is started and a result passed back changes nothing.
 */
public class UMSsoHandler {

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
