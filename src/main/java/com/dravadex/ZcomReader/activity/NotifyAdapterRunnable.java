/*
 * Runs on the handler's thread after a group cover is cached, and refreshes the grid only if the
 * activity is active, the same group is still expanded, the bitmap is usable and a grid adapter
 * exists.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;

/**
 * 通知adapter数据更新
 */
final class NotifyAdapterRunnable implements Runnable {
	final LoadGroupCoversThread loader;
	final int position;
	final Bitmap bitmap;

	NotifyAdapterRunnable(LoadGroupCoversThread loader, int position, Bitmap bitmap){
		this.loader = loader;
		this.position = position;
		this.bitmap = bitmap;
	}

	public final void run() {
		if (loader.magazines != null && loader.magazines.size() > 0 && loader.magazines.get(position) != null) {
			if (loader.activity.active && loader.group == loader.activity.expandedGroup && bitmap != null && !bitmap.isRecycled()
					&& loader.activity.gridAdapter != null)
				loader.activity.gridAdapter.notifyDataSetChanged();
		}
	}
}
