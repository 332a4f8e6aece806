/*
 * Keeps the banner's focus indicator and intro text in step with the ad pager. It maps a pager
 * position onto the top-recommend list by remainder, so the pager can index past the list's end.
 */
package com.dravadex.ZcomReader.activity;

final class BannerPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final CategoryMagazineAndRecommendActivity2 activity;

	BannerPageChangeListener(CategoryMagazineAndRecommendActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int position) {
		// With no top items there is nothing to map, and the remainder below would divide by zero.
		if (activity.recommendData == null
				|| activity.recommendData.getTop() == null
				|| activity.recommendData.getTop().size() <= 0) {
			return;
		}
		activity.focusView.setCurrent(position
				% activity.recommendData.getTop().size());
		// The intro is taken from the pager's current item rather than from position. For example,
		// with 3 top items, item 7 shows the intro of item 1.
		activity.focusView
				.setIntro(activity.recommendData
						.getTop()
						.get(activity.adViewPager.getCurrentItem()
								% activity.recommendData.getTop().size())
						.getIntro());
	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

}
