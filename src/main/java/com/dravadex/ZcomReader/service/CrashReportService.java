package com.dravadex.ZcomReader.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dravadex.ZcomReader.ZcomReaderApplication;

/**
 * Uploads the crash logs (.log files in the crash folder) through CrashUploadThread; MainActivity
 * starts it with action crash_report_action when such files exist. The thread stops the service
 * once every file has been tried.
 */
public class CrashReportService extends Service {

	String crashLogDir;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		crashLogDir = ((ZcomReaderApplication) getApplication()).getCrashLogDir();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		new CrashUploadThread(this).start();
	}
}
