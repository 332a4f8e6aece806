package com.dravadex.ZcomReader.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dravadex.ZcomReader.ZcomReaderApplication;

/**
 * Uploads the device-info files that UserInfoCollector writes into the user folder, through
 * UploadInfoThread. The thread stops the service once every file has been tried.
 */
public class UserInfoService extends Service {

	String infoDir;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		infoDir = ((ZcomReaderApplication) getApplication()).getUserDir();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		new UploadInfoThread(this).start();
	}
}
