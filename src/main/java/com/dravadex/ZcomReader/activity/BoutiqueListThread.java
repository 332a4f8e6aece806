/*
 * Background thread that fetches missing icons for the rows visible in the boutique list after a
 * half-second delay. It caches each bitmap in the activity and posts a BoutiqueNotifyRunnable per
 * row so the adapter redraws.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;

import com.dravadex.ZcomReader.base.net.BitmapLoader;
import com.dravadex.ZcomReader.vo.AppVO;

/**
 * BoutiqueActivity的缩略图加载类
 * 
 */
public final class BoutiqueListThread extends Thread {
	final BoutiqueActivity activity;

	public BoutiqueListThread(BoutiqueActivity activity) {
		this.activity = activity;
	}

	private boolean running = true;

	@Override
	public void run() {

		try {
			// Waits 500 ms before reading the visible range. An interrupted sleep is only logged,
			// and loading goes on.
			Thread.sleep(500);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (activity.apps != null && activity.apps.size() > 0
					&& activity.listView != null) {
				// end is exclusive. For example, first visible 4 with 6 children covers indices 4
				// to 9.
				int end = activity.listView.getFirstVisiblePosition()
						+ activity.listView.getChildCount();
				AppVO app = null;
				Bitmap bitmap = null;
				BitmapLoader loader = BitmapLoader.getInstance();
				for (int i = activity.listView.getFirstVisiblePosition(); i < end; i++) {
					app = activity.apps.get(i);
					if (!running || isInterrupted()) {
						break;
					}
					// Only rows that have no bitmap and a non-empty icon URL are fetched. get()
					// blocks this thread until the load finishes.
					if (app != null && app.getBitmap() == null
							&& app.getIconUrl() != null
							&& !"".equals(app.getIconUrl())) {

						bitmap = loader.load(activity, app.getIconUrl()).get();
						activity.cacheBitmap(bitmap);
						app.setBitmap(bitmap);
					}
					// A refresh is posted for every visible row, including rows that needed no
					// fetch.
					activity.handler.post(new BoutiqueNotifyRunnable(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
