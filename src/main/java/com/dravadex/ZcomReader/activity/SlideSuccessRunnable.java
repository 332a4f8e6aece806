/*
 * Appends fetched slides to activity.slides on the handler and rebuilds the banner only when
 * viewPager already exists; slides must be non-null beforehand.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.vo.PageInfo;

final class SlideSuccessRunnable implements Runnable {
	SlideSuccessRunnable(final LoadSlideThread loader,
			final PageInfo info) {
		this.loader = loader;
		this.info = info;
	}

	final LoadSlideThread loader;

	final PageInfo info;

	@Override
	public void run() {
		loader.activity.slides.addAll(info.getList());
		if (loader.activity.viewPager != null) {
			loader.activity.initBanner();
		}
	}

}
