/*
 * Posted once recommend data has arrived. It fills the screen in a fixed order: hot
 * recommendations, then middle recommendations, then the bottom ad.
 */
package com.dravadex.ZcomReader.activity;

final class CategoryTopLoadedRunnable implements Runnable {
	final CategoryTopLoader loader;

	CategoryTopLoadedRunnable(CategoryTopLoader topLoader) {
		this.loader = topLoader;
	}

	@Override
	public final void run() {
		CategoryMagazineAndRecommendActivity2.showHotRecommend(loader.activity);
		CategoryMagazineAndRecommendActivity2.showMiddleRecommends(loader.activity);
		CategoryMagazineAndRecommendActivity2.showBottomAd(loader.activity);
	}
}
