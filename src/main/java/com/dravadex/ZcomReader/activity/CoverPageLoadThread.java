/*
 * Fetches the current cover page from the API on a background thread. When its image name differs
 * from the one already shown, it posts a UI refresh and caches the new range text, description and
 * image name. A null result or an identical image name changes nothing, and API errors are only
 * logged.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.api.CoverPageApi;
import com.dravadex.ZcomReader.base.exception.ApiException;

final class CoverPageLoadThread extends Thread {
	final CoverPageActivity activity;

	CoverPageLoadThread(CoverPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			activity.coverPage = CoverPageApi.fetchCoverPage();
			if (activity.coverPage != null) {
				if (!activity.coverPage.getImgName().equals(activity.coverImageName)) {
					activity.handler.post(new CoverPageUpdateRunnable(this));
					
					activity.cacheHelper.putString("fromTo_text", activity.coverPage.getFromTo());
					activity.cacheHelper.putString("desc_text", activity.coverPage.getDesc());
					activity.cacheHelper.putString("cover_photo", activity.coverPage.getImgName());
				}
			}
		} catch (ApiException e) {
			e.printStackTrace();
		}
	}
}
