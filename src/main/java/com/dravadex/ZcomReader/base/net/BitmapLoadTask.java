/*
 * Loads one image on BitmapLoader's executor. It first decodes a cached file named after the URL's
 * hash in one of the owner's cache directories. On a miss it downloads the URL, decodes it and
 * writes the bitmap back to that same directory. The result is null when neither the cache nor the
 * download yields a bitmap.
 */
package com.dravadex.ZcomReader.base.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Callable;

final class BitmapLoadTask implements Callable{
	final BitmapLoader owner;
	private String url;
	/**
	 * Selects the external or internal cache directory for both lookup and save; the constructor
	 * sets it to false.
	 */
	private boolean useExternalDir;

	public BitmapLoadTask(BitmapLoader owner, String imgurl) {
		this.owner = owner;
		url = imgurl;
		this.useExternalDir = false;
	}

	/**
	 * 加载位图。
	 */
	private Bitmap loadBitmap(String url) {
		Bitmap bitmap = null;
		if (useExternalDir) {
			bitmap = BitmapLoadTask.decodeCached(url,
					this.owner.externalCacheDir);
		} else {
			bitmap = BitmapLoadTask.decodeCached(url,
					this.owner.internalCacheDir);
		}
		if (bitmap == null) {
			// 如果缓存中没有，则创建一个链接，并获取图片的流。
			boolean tryAgain = false;
			int retryTimes = 0;
			do {// 仅在URL格式错误时重试，最多请求3次
				InputStream in = null;
				try {
					// Any failure other than a malformed URL ends the loop with bitmap null, so
					// nothing is cached and null is returned.
					URL imageUrl = new URL(url);
					// These are process-wide system properties, so setting them here affects the
					// whole process, not just this task.
					System.setProperty("sun.net.client.defaultConnectTimeout",
							"10000");
					System.setProperty("sun.net.client.defaultReadTimeout",
							"10000");
					in = (InputStream) imageUrl.getContent();
					bitmap = BitmapFactory.decodeStream(in);
				} catch (MalformedURLException e) {
					tryAgain = true;
					retryTimes++;
					if (retryTimes > 2)
						tryAgain = false;
				} catch (Exception e) {
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			} while (tryAgain);
			// 加载了图片之后需要保存到缓存中
			if (bitmap != null) {
				String fileType = "png";
				// Any URL containing ".jpg" is saved as JPEG; everything else, .jpeg and .gif
				// included, is saved as PNG, and the cache file name carries no extension either
				// way.
				if (url.contains(".jpg")) {
					fileType = "jpg";
				}
				String cachePath = "";
				if (useExternalDir) {
					cachePath = buildCachePath(url, this.owner.externalCacheDir);
					BitmapLoader.saveBitmap(bitmap, cachePath, fileType);
				}else{
					cachePath=buildCachePath(url, this.owner.internalCacheDir);
					BitmapLoader.saveBitmap(bitmap, cachePath, fileType);
				}			
			}
		}
		return bitmap;
	}

	private static String buildCachePath(String imgurl, String cacheDir) {
		String name;
		if (imgurl != null && imgurl.trim().length() > 0) {
			// The name is String.hashCode in decimal and can be negative, e.g. "-1234", so two
			// URLs with equal hashes share one cache file; null or blank URLs yield null, which
			// makes decodeCached miss and saveBitmap do nothing.
			name = imgurl.hashCode() + "";
			if (name != null && name.length() > 0) {
				return cacheDir + File.separator + name;
			}
		}
		return null;
	}

	private static Bitmap decodeCached(String imgurl, String cacheDir) {
		Bitmap bitmap = null;
		String cachePath = buildCachePath(imgurl, cacheDir);
		File file = cachePath != null ? new File(cachePath) : null;
		if (file != null && file.exists()) {
			bitmap = BitmapFactory.decodeFile(cachePath);
		} else {
			bitmap = null;
		}
		return bitmap;
	}

	@Override
	public final Object call() {
		return loadBitmap(url);
	}
}
