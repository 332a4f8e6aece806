/*
 * Posted by BoutiqueListThread after each row. It tells the boutique adapter to redraw, and does
 * nothing while the adapter is null.
 */
package com.dravadex.ZcomReader.activity;

final class BoutiqueNotifyRunnable implements Runnable {
	final BoutiqueListThread loader;

	BoutiqueNotifyRunnable(BoutiqueListThread iconLoader) {
		this.loader = iconLoader;
	}

	@Override
	public final void run() {
		if (loader.activity.adapter != null)
			loader.activity.adapter.notifyDataSetChanged();
	}
}
