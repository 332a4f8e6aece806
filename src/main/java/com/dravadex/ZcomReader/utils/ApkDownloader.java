package com.dravadex.ZcomReader.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the APK a slide or ad links to into the download cache on a background thread, then
 * opens the installer on it.
 */
public final class ApkDownloader {
	private final Context context;
	private final String cacheDir = Environment.getExternalStorageDirectory().getPath() + "/download_cache";

	public ApkDownloader(Context context) {
		this.context = context;
	}

	public void download(String url) {
		new DownloadThread(url).start();
	}

	private final class DownloadThread extends Thread {
		private final String url;

		DownloadThread(String url) {
			this.url = url;
		}

		@Override
		public void run() {
			// The file is named after the last part of the URL's path, e.g. ".../app.apk" gives app.apk.
			String name = Uri.parse(url).getLastPathSegment();
			File dir = new File(cacheDir);
			dir.mkdirs();
			File file = new File(dir, StringUtils.isNullOrEmpty(name) ? "download.apk" : name);
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				InputStream is = conn.getInputStream();
				FileOutputStream fos = new FileOutputStream(file);
				byte[] buf = new byte[8192];
				int n;
				while ((n = is.read(buf)) != -1) {
					fos.write(buf, 0, n);
				}
				is.close();
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			context.startActivity(intent);
		}
	}
}
