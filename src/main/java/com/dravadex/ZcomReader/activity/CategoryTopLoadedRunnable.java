package com.dravadex.ZcomReader.activity;

final class CategoryTopLoadedRunnable implements Runnable {
	final CategoryTopLoader loader;

	CategoryTopLoadedRunnable(CategoryTopLoader topLoader) {
		this.loader = topLoader;
	}

	@Override
	public final void run() {
		// Pager and indicator are built from recommendData before auto-scroll starts.
		loader.activity.initBannerPager();
		loader.activity.initBannerIndicator();
		loader.activity.startBannerScroll();
	}
}
