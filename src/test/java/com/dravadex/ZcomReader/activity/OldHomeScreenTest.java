/*
 * Builds RecommendAndCategoryMagazineActivity2 through Robolectric's full lifecycle, then checks
 * its five-page flow, its title array and how taps on the title strip move currentPage.
 */
package com.dravadex.ZcomReader.activity;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dravadex.ZcomReader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** RecommendAndCategoryMagazineActivity2, launched directly (nothing in the app starts it). */
@RunWith(RobolectricTestRunner.class)
public class OldHomeScreenTest {

	@Test
	public void opensWithFiveTabTitlesAndSwitchesTabsByTouchOnTheTitleStrip() {
		RecommendAndCategoryMagazineActivity2 screen = Robolectric.buildActivity(RecommendAndCategoryMagazineActivity2.class)
				.setup().get();
		assertEquals(5, screen.viewFlow.getChildCount());
		assertEquals(5, screen.tabTitles.length);
		assertEquals(2, screen.currentPage);
		View strip = screen.findViewById(R.id.titleflow);
		long now = SystemClock.uptimeMillis();
		// Only ACTION_UP events are sent. The asserts expect a tap at x = itemWidth*2+1 to take
		// page 2 to 3, and each tap at x = 1 to step back one page (3 to 2 to 1) rather than jump
		// to one fixed title.
		strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, screen.itemWidth * 2 + 1, 5, 0));
		assertEquals(3, screen.currentPage);
		strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 5, 0));
		strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 5, 0));
		assertEquals(1, screen.currentPage);
	}
}
