/*
 * Background worker that fetches cover images for the chart rows currently on screen and hands
 * each ready bitmap to the UI thread. After an optional delay it walks from the first to the last
 * visible position. Covers the image loader reports missing get an asynchronous load, with this
 * thread as the callback that later reaches onLoaded; any other cover is delivered from the cache
 * at once.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;

import com.dravadex.ZcomReader.base.net.callback.LoadCallback;
import com.dravadex.ZcomReader.utils.StringUtils;
import com.dravadex.ZcomReader.vo.MagazineVO;

public final class ChartsImageLoadThread extends Thread implements LoadCallback {
	private int waitTime;
	
	final ChartsActivity activity;

	public ChartsImageLoadThread(ChartsActivity activity, int waitTime) {
		this.activity = activity;
		this.waitTime = waitTime;

	}

	@Override
	public final void onLoaded(int position, String cover) {
		// Only a cover already in the cache is posted; an uncached cover is left alone.
		if (activity.imageLoader.isCached(cover)) {
			Bitmap bitmap = activity.imageLoader.getCached(cover);
			activity.handler.post(new ChartsSetImageRunnable(this, position, bitmap));
		}
	}

	@Override
	public final void run() {
		// A waitTime of 0 or less skips the sleep entirely.
		if (waitTime > 0) {
			try {
				Thread.sleep(waitTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			if (activity.magazines != null && activity.magazines.size() > 0 && activity.chartsList != null) {
				int position = activity.chartsList.getFirstVisiblePosition();
				int last = activity.chartsList.getLastVisiblePosition();
				// load covers only for the rows currently visible
				do {
					// Checked again before each row, so a list that shrank meanwhile ends the walk
					// instead of going out of range. With positions 3 to 5 visible, rows 3, 4 and
					// 5 are visited and the loop returns at 6.
					if(position > last || !activity.running || position >= activity.magazines.size() || isInterrupted())
						return;
					MagazineVO magazine = activity.magazines.get(position);
					if (magazine != null && !StringUtils.isNullOrEmpty(magazine.getImage_cover())
							&& activity.imageLoader.isMissing(magazine.getImage_cover()))
						activity.imageLoader.loadAsync(activity, position, magazine.getImage_cover(), this);
					else
						onLoaded(position, magazine.getImage_cover());
					position++;
				} while (true);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}

}
