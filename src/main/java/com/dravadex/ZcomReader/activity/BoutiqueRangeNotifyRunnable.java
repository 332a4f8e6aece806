/*
 * Posted by BoutiqueRangeIconLoader after each row. It refreshes the boutique adapter, or does
 * nothing while the adapter is still null.
 */
package com.dravadex.ZcomReader.activity;

final class BoutiqueRangeNotifyRunnable implements Runnable {
	final BoutiqueRangeIconLoader loader;

	BoutiqueRangeNotifyRunnable(BoutiqueRangeIconLoader rangeLoader) {
		this.loader = rangeLoader;
	}

	@Override
	public final void run() {
		if (loader.activity.adapter != null)
			loader.activity.adapter.notifyDataSetChanged();
	}
}
