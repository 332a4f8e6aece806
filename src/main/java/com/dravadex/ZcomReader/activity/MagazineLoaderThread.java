/*
 * Background thread that fetches the magazine for activity.magId through MagazineService and
 * stores it on the activity. It then posts ApplyMagazineDataRunnable on success,
 * ShowLoadErrorRunnable on a null result, or ShowLoadExceptionRunnable on an ApiException.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.api.MagazineService;
import com.dravadex.ZcomReader.base.exception.ApiException;

/**
 * 加载杂志数据
 * 
 *
 */
final class MagazineLoaderThread extends Thread {
	/**
	 * 杂志数据加载线程
	 * 
	 * @param activity
	 */
	MagazineLoaderThread(OldMagActivity activity) {
		this.activity = activity;
	}

	/**
	 * 所属的Activity
	 */
	final OldMagActivity activity;

	@Override
	public void run() {
		try {
			activity.magazine = MagazineService.getMagazine(activity.magId);
			if (activity.magazine != null) {
				activity.handler.post(new ApplyMagazineDataRunnable(this));
			} else {
				activity.handler.post(new ShowLoadErrorRunnable(this));
			}
		} catch (ApiException e) {
			activity.handler.post(new ShowLoadExceptionRunnable(this, e));
		}
	}
}
