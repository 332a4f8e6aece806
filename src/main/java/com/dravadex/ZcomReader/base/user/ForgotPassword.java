/*
 * Activity that only runs the base onCreate and sets no layout or listeners.
 */
package com.dravadex.ZcomReader.base.user;

import android.app.Activity;
import android.os.Bundle;

public class ForgotPassword extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
