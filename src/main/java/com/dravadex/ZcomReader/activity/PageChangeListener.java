package com.dravadex.ZcomReader.activity;

import android.support.v4.view.bb;

final class PageChangeListener implements bb {
	final RecommendAndCategoryMagazineActivity3 activity;

	PageChangeListener(RecommendAndCategoryMagazineActivity3 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void a(int position) {
		// Both indices are taken modulo slides.size(), so slides must be non-empty whenever this
		// is called.
		activity.focusView.setIntro(activity.slides.get(activity.viewPager.b()%activity.slides.size()).getIntro());
		activity.focusView.setCurrent(position%activity.slides.size());
	}

	@Override
	public void a(int position, float offset) {
	}

	@Override
	public void b(int state) {
	}

}
