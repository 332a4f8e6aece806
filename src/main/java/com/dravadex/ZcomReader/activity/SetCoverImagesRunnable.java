/*
 * Runs on the UI thread after CoverLoaderThread. It puts bitmaps[0] on coverImage and bitmaps[1]
 * on magImage, or shows the bundled placeholder drawables when bitmaps is null.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.R;

/**
 * 设置杂志封面、详情图图片的线程
 * 
 *
 */
final class SetCoverImagesRunnable implements Runnable {
	/**
	 * 封面、详情图资源加载线程对象
	 */
	final CoverLoaderThread loader;

	/**
	 * 
	 * @param loader
	 *            封面、详情图资源加载线程对象
	 */
	SetCoverImagesRunnable(CoverLoaderThread loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		if (loader.activity.bitmaps != null) {
			// The null check covers only the array. A slot the loader never filled stays null,
			// which leaves that image view empty.
			loader.activity.coverImage
					.setImageBitmap(loader.activity.bitmaps[0]);
			loader.activity.magImage
					.setImageBitmap(loader.activity.bitmaps[1]);
		} else {
			loader.activity.coverImage
					.setImageResource(R.drawable.cover_temp);
			loader.activity.magImage
					.setImageResource(R.drawable.mag_bg_1);
		}
	}
}
