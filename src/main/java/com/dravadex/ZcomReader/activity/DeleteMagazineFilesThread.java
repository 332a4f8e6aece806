package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.utils.file.FileUtils;

import java.io.File;

final class DeleteMagazineFilesThread extends Thread {
	final RecommendAndCategoryMagazineActivity3 activity;
	
	final int position;

	DeleteMagazineFilesThread(RecommendAndCategoryMagazineActivity3 activity, int position) {
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void run() {
		// Removes rootDir/position.zip and the rootDir/position folder, so position 12 gives
		// 12.zip and folder 12. A missing zip is skipped.
		File target = new File (activity.application.getRootDir() + File.separator +
				position + ".zip");
		if (target.exists()) {
			target.delete();
		}
		FileUtils.delete(activity.application.getRootDir() +
				File.separator + position);
	}
}
