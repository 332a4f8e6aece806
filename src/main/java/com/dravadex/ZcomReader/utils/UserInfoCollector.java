/*
 * Writes one device report per call and then starts UserInfoService. The report holds the model,
 * OS release, SDK level, app version and a channel taken from the "qudao" manifest meta-data. It
 * goes into a new file in the application's user directory, named by the current millisecond time
 * plus ".info". The object is a lazily created singleton.
 */
package com.dravadex.ZcomReader.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dravadex.ZcomReader.ZcomReaderApplication;
import com.dravadex.ZcomReader.service.UserInfoService;

import java.io.File;
import java.io.FileWriter;

/**
 * Writes the device and version into a file in the user folder, then starts UserInfoService,
 * which uploads every file there.
 */
public final class UserInfoCollector {

	private static UserInfoCollector instance;

	private UserInfoCollector() {
	}

	/**
	 * Synchronized, so two threads asking at once still share one instance.
	 */
	public static synchronized UserInfoCollector getInstance() {
		if (instance == null) instance = new UserInfoCollector();
		return instance;
	}

	public void init(Context context) {
		// Kept when the meta-data is absent, lacks the key, or the package lookup fails.
		String channel = "unkown";
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo.metaData != null && appInfo.metaData.getString("qudao") != null)
				channel = appInfo.metaData.getString("qudao");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// A timestamp name means each init call adds a file instead of overwriting one. The cast
		// needs the application to be a ZcomReaderApplication.
		File info = new File(((ZcomReaderApplication) context.getApplicationContext()).getUserDir(),
				System.currentTimeMillis() + ".info");
		try {
			FileWriter writer = new FileWriter(info);
			writer.write("model=" + Build.MODEL + "\n");
			writer.write("os=" + Build.VERSION.RELEASE + "\n");
			writer.write("sdk=" + Build.VERSION.SDK_INT + "\n");
			writer.write("version=" + SystemInfoUtils.getVersionName(context) + "\n");
			writer.write("channel=" + channel + "\n");
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached even when writing failed above, so the service starts with whatever files the
		// folder holds.
		context.startService(new Intent(context, UserInfoService.class));
	}
}
