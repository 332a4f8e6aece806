/*
 * Background worker that fetches the single cover-page image and posts it to the UI thread once it
 * is cached. A non-empty URL that the loader reports missing starts an asynchronous load with
 * position 0 and this thread as the callback. Any other case calls onLoaded at once, which posts
 * whatever the cache holds.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;

import com.dravadex.ZcomReader.base.net.callback.LoadCallback;
import com.dravadex.ZcomReader.utils.StringUtils;

public final class CoverImageLoadThread extends Thread implements LoadCallback  {
	
	final CoverPageActivity activity;

	private String coverUrl;
	
	public CoverImageLoadThread(CoverPageActivity activity, String coverUrl) {
		this.activity = activity;
		this.coverUrl = coverUrl;
	}

	@Override
	public final void onLoaded(int position, String url) {
		// Nothing is posted unless the image loader reports the URL as cached.
		if (activity.imageLoader.isCached(url)) {
			Bitmap bitmap = activity.imageLoader.getCached(url);
			activity.handler.post(new CoverImageSetRunnable(this, bitmap));
		}
	}

	@Override
	public final void run() {
		try {
			if (!StringUtils.isNullOrEmpty(coverUrl) && activity.imageLoader.isMissing(coverUrl)) {
				activity.imageLoader.loadAsync(activity, 0, coverUrl, this);
			} else {
				onLoaded(0, coverUrl);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
