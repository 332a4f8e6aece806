/*
 * After the given delay, reads all magazines from cacheDao when the application's root directory
 * exists, then posts BookshelfUpdateRunnable. Any exception, including an interrupted sleep, posts
 * BookshelfErrorRunnable instead.
 */
package com.dravadex.ZcomReader.activity;

import java.io.File;

final class LoadBookshelfThread extends Thread {
	final RecommendAndCategoryMagazineActivity3 activity;
	private int delay;
	
	public LoadBookshelfThread(RecommendAndCategoryMagazineActivity3 activity, int delay){
		this.activity = activity;
		this.delay = delay;
	}
	
	@Override
	public void run() {
		try {
			activity.startShelfLoading();
			Thread.sleep(delay);
			String path = activity.application.getRootDir();
			File file = new File(path);
			// A missing root directory leaves shelfMagazines as it was.
			if (file.exists()) {
				activity.shelfMagazines = activity.cacheDao.getAllMagazines();
			}
			activity.handler.post(new BookshelfUpdateRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.post(new BookshelfErrorRunnable(this));
		}
	}

}
