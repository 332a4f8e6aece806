package com.dravadex.ZcomReader.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dravadex.ZcomReader.ZcomReaderApplication;

/**
 * Uploads the usage traces (.log files in the app-info folder) through UTraceUploadThread;
 * MainActivity starts it with action app_info_action when such files exist. The thread stops the
 * service once every file has been tried.
 */
public class AppInfoService extends Service {

	String appInfoDir;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appInfoDir = ((ZcomReaderApplication) getApplication()).getAppInfoDir();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		new UTraceUploadThread(this).start();
	}
}
