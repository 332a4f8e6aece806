/*
 * Static helpers that read the device state: connectivity, the app's version name, the screen size
 * in pixels and free external storage.
 */
package com.dravadex.ZcomReader.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;

public final class SystemInfoUtils {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager or no active network both give false.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			// An unknown package gives an empty string, which CrashHandler writes into the log's
			// version line.
			return "";
		}
	}

	/**
	 * The screen as a rect from (0,0) to (width,height) in pixels.
	 */
	public static Rect getScreenRect(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return new Rect(0, 0, dm.widthPixels, dm.heightPixels);
	}

	/**
	 * Free space on external storage in MB.
	 */
	public static long getAvailableStorageMb() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Block count times block size, divided by 1 MiB and rounded down. For example, 1000
		// blocks of 4096 bytes is 4,096,000 bytes, which gives 3.
		return stat.getAvailableBlocksLong() * stat.getBlockSizeLong() / (1024 * 1024);
	}
}
