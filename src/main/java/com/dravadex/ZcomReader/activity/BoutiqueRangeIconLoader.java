/*
 * Background thread that loads icons for an inclusive range of boutique rows given at
 * construction. When a load yields null it substitutes the default category icon. It caches each
 * bitmap in the activity and posts a BoutiqueRangeNotifyRunnable after every row so the adapter
 * redraws. The loop stops early once the thread is interrupted.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.net.BitmapLoader;
import com.dravadex.ZcomReader.vo.AppVO;

/**
 * BoutiqueActivity缩略图加载类
 *
 */
public final class BoutiqueRangeIconLoader extends Thread {
	final BoutiqueActivity activity;

	public BoutiqueRangeIconLoader(BoutiqueActivity activity,
			int startPosition, int endPosition, Context context) {
		this.activity = activity;
		this.startPosition = startPosition;
		this.endPosition = endPosition;
		this.context = context;
	}

	private boolean running = true;
	private int startPosition = -1;
	private int endPosition = -1;
	private Context context;

	@Override
	public void run() {
		try {
			// Start must be below end, and end must be a valid index. For example, with 12 apps a
			// range of 3..11 runs, but 3..12 or 5..5 loads nothing.
			if (activity.apps != null && startPosition < endPosition
					&& activity.apps.size() > endPosition) {
				AppVO app = null;
				Bitmap bitmap = null;
				BitmapLoader loader = BitmapLoader.getInstance();
				for (int i = startPosition; i <= endPosition; i++) {
					app = activity.apps.get(i);
					if (!running || isInterrupted()) {
						break;
					}
					// Unlike BoutiqueListThread, this refetches the icon even when the app already
					// has a bitmap.
					if (app != null && app.getIconUrl() != null
							&& !"".equals(app.getIconUrl())) {
						// Loads through the context passed in, not through the activity. get()
						// blocks this thread until the load completes.
						bitmap = loader.load(context, app.getIconUrl()).get();
						if (bitmap == null) {
							bitmap = BitmapFactory.decodeResource(
									activity.getResources(),
									R.drawable.category_list_default_icon);
						}
						activity.cacheBitmap(bitmap);
						app.setBitmap(bitmap);
					}
					// Posted for each index in the range, including rows that have no icon URL.
					activity.handler
							.post(new BoutiqueRangeNotifyRunnable(this));
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
