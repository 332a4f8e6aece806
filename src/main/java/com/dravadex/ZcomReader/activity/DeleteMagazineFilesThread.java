package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.utils.file.FileUtils;

import java.io.File;

final class DeleteMagazineFilesThread extends Thread {
	final RecommendAndCategoryMagazineActivity3 activity;
	
	final int magazineId;

	DeleteMagazineFilesThread(RecommendAndCategoryMagazineActivity3 activity, int magazineId) {
		this.activity = activity;
		this.magazineId = magazineId;
	}
	
	@Override
	public void run() {
		// Removes rootDir/magazineId.zip and the rootDir/magazineId folder, so magazine 12 gives
		// 12.zip and folder 12. A missing zip is skipped.
		File target = new File (activity.application.getRootDir() + File.separator +
				magazineId + ".zip");
		if (target.exists()) {
			target.delete();
		}
		FileUtils.delete(activity.application.getRootDir() +
				File.separator + magazineId);
	}
}
