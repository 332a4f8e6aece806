/*
 * Runs image loads on a shared thread pool and tracks recent loads per Context so that old ones
 * can be cancelled. load submits a BitmapLoadTask, which reads and writes the two cache
 * directories held here and calls saveBitmap. The caller receives the Future for the bitmap.
 */
package com.dravadex.ZcomReader.base.net;

import android.content.Context;
import android.graphics.Bitmap;

import com.dravadex.ZcomReader.ZcomReaderApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class BitmapLoader {
	/**
	 * Both directories are read once from the application, when the singleton is created.
	 */
	String internalCacheDir = ZcomReaderApplication.getInstance().getMagazineCoverDir();

	String externalCacheDir = ZcomReaderApplication.getInstance().getDownloadedCoverDir();
	private static BitmapLoader instance;
	private ExecutorService executor;
	/**
	 * Weak keys let a Context's queue vanish once the Context is collected; futures are held only
	 * through WeakReferences, so the caller's own reference is what keeps each one reachable.
	 */
	private final Map<Context, Queue<WeakReference<Future<Bitmap>>>> futuresByContext;
	private int maxQueueSize;

	public static BitmapLoader getInstance() {
		if (instance == null) {
			instance = new BitmapLoader();
		}
		return instance;
	}

	private BitmapLoader() {
		this.maxQueueSize = 6;
		this.executor = Executors.newFixedThreadPool(40);
		this.futuresByContext = new WeakHashMap<Context, Queue<WeakReference<Future<Bitmap>>>>();
	}

	public static void saveBitmap(Bitmap bitmap, String filePath,
			String fileType) {
		if (bitmap == null || filePath == null) {
			return;
		}
		File file = null;
		BufferedOutputStream bos = null;
		try {
			file = new File(filePath);
			bos = new BufferedOutputStream(new FileOutputStream(file));
			if ("jpg".equals(fileType)) {
				// Quality 80 matters only for JPEG, since PNG compression is lossless and ignores
				// it; any existing file at filePath is overwritten.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			} else {
				bitmap.compress(Bitmap.CompressFormat.PNG, 80, bos);
			}		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (bos != null) {
				try {
					bos.flush();
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 开始加载一张位图。创建一个封装加载函数的任务。
	 * 
	 * @param context
	 *            应用上下文
	 * @param imgurl
	 *            图片地址
	 * @return 未来图片
	 */
	public final Future<Bitmap> load(Context context, String imgurl) {
		if (context == null) {
			return null;
		}
		Queue<WeakReference<Future<Bitmap>>> queue = this.futuresByContext
				.get(context);
		if (queue == null) {
			queue = new LinkedList<WeakReference<Future<Bitmap>>>();
			this.futuresByContext.put(context, queue);
		}
		// 满了的话就把第一个干掉
		if (queue.size() >= this.maxQueueSize) {
			WeakReference<Future<Bitmap>> future = queue.poll();
			if (future != null && future.get() != null) {
				try {
					future.get().cancel(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		Future<Bitmap> future = this.executor.submit(new BitmapLoadTask(this,
				imgurl));
		queue.add(new WeakReference<Future<Bitmap>>(future));
		return future;
	}
}
