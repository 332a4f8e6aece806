/*
 * Runs on the activity's handler once MagazineLoaderThread has stored the fetched magazine. It
 * appends the magazine's series to the activity's series list and queues its cover and detail
 * image ids, then calls OldMagActivity.showMagazineInfo to load those images.
 */
package com.dravadex.ZcomReader.activity;

import java.util.ArrayList;

/**
 * 设置杂志数据的Runnable
 * 
 *
 */
final class ApplyMagazineDataRunnable implements Runnable {
	final MagazineLoaderThread loader;

	ApplyMagazineDataRunnable(MagazineLoaderThread loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		// 列表不存在时生成列表以添加系列数据
		if (loader.activity.seriesList == null) {
			loader.activity.seriesList = new ArrayList<>();
		}
		// 将系列数据存储到系列列表中
		loader.activity.seriesList.addAll(loader.activity.magazine
				.getSeries());
		// 向图片ID列表中添加封面ID和详情图ID
		loader.activity.idList.add(loader.activity.magazine
				.getImage_cover());
		// When idList starts empty, the cover id is added first and the detail id second.
		// SetCoverImagesRunnable relies on that order, putting bitmaps[0] on coverImage and
		// bitmaps[1] on magImage.
		loader.activity.idList.add(loader.activity.magazine
				.getImage_detail());

		// 加载封面和详情图
		OldMagActivity.showMagazineInfo(loader.activity);
	}
}
