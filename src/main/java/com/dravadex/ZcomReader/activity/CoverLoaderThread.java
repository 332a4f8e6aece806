/*
 * Fetches, in idList order, each bitmap through the shared BitmapLoader and stores it at the same
 * index of activity.bitmaps. It then posts SetCoverImagesRunnable to the message handler, so the
 * images are set on the UI thread.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;

import com.dravadex.ZcomReader.base.net.BitmapLoader;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * 加载杂志封面与详情图线程
 * 
 *
 */
public final class CoverLoaderThread extends Thread {
	/**
	 * 所属的Activity
	 */
	final OldMagActivity activity;

	/**
	 * 
	 * @param activity
	 *            所属的Activity
	 */
	public CoverLoaderThread(OldMagActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// 加载组件提供的封装类
		BitmapLoader downloader = BitmapLoader.getInstance();
		// Each future.get blocks this thread until its image is done. An interrupt or a failed
		// load ends the loop and nothing is posted. bitmaps needs at least idList.size() slots.
		try {			
			// 循环加载指定列表
			for (int i = 0; i < activity.idList.size(); i++) {
				// 加载指定图片
				Future<Bitmap> future = downloader.load(activity.activityContext,
						activity.idList.get(i));
				// 将图片存储到数组中
				activity.bitmaps[i] = future.get();
			}
			if (activity.bitmaps != null) {
				activity.messageHandler.post(new SetCoverImagesRunnable(this));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}
}
