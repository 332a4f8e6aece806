/*
 * Keeps the focus view in step with the banner pager: on each selection it sets the current
 * slide's intro and passes the position modulo the slide count to setCurrent.
 */
package com.dravadex.ZcomReader.activity;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final RecommendAndCategoryMagazineActivity3 activity;

	PageChangeListener(RecommendAndCategoryMagazineActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Pager positions wrap by slides.size(), e.g. position 7 with 3 slides picks slide 1;
		// slides must be non-empty here.
		activity.focusView.setIntro(activity.slides.get(activity.viewPager.getCurrentItem()%activity.slides.size()).getIntro());
		activity.focusView.setCurrent(position%activity.slides.size());
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
