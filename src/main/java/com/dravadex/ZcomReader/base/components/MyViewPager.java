package com.dravadex.ZcomReader.base.components;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that, once auto-scroll is started, moves to the next page every few seconds. It
 * stays where it is while auto-scroll is stopped or paused.
 */
public class MyViewPager extends ViewPager {
	private static final int AUTO_SCROLL_INTERVAL = 4000;

	private boolean autoScrollStopped = true;
	private boolean paused;

	private final Runnable autoScroll = new Runnable() {
		@Override
		public void run() {
			if (!paused && getAdapter() != null && getAdapter().getCount() > 0) {
				setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
			}
			postDelayed(this, AUTO_SCROLL_INTERVAL);
		}
	};

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startAutoScroll() {
		autoScrollStopped = false;
		removeCallbacks(autoScroll);
		postDelayed(autoScroll, AUTO_SCROLL_INTERVAL);
	}

	public void stopAutoScroll() {
		autoScrollStopped = true;
		removeCallbacks(autoScroll);
	}

	public boolean isAutoScrollStopped() {
		return autoScrollStopped;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public boolean isPaused() {
		return paused;
	}
}
