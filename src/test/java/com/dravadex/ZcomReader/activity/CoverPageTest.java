/*
 * Tests the cover page under Robolectric against ReplacementServer by building four pages one
 * after another. The first page must fetch the cover, store a cover_photo value in its cacheHelper
 * and show the bitmap BitmapLoader cached for the image. The second page must show that stored
 * cover as soon as it is built. The second, third and fourth pages then leave for the home screen
 * by the button, the back key and a leftward swipe. Last, the first page's timer must have moved
 * it home too.
 */
package com.dravadex.ZcomReader.activity;

import static com.dravadex.ZcomReader.Screens.waitFor;
import static com.dravadex.ZcomReader.activity.HomeScreenTest.pressKey;
import static com.dravadex.ZcomReader.activity.HomeScreenTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.net.callback.BitmapLoader;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/** The cover page, as the splash screen starts it. */
@RunWith(RobolectricTestRunner.class)
public class CoverPageTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	/**
	 * Each call builds a new page taken through create, start and resume.
	 */
	static CoverPageActivity cover() {
		return Robolectric.buildActivity(CoverPageActivity.class).setup().get();
	}

	/**
	 * Pops the page's next started intent, so call it once per page, after the action that leaves.
	 */
	static void assertMovesHome(Activity cover) {
		assertEquals(RecommendAndCategoryMagazineActivity3.class.getName(), started(cover).getComponent().getClassName());
		assertTrue(cover.isFinishing());
	}

	@Test
	public void coverOfTheDayIsShownKeptForTheNextStartAndLeftByTimerButtonBackAndSwipe() {
		// as at the app's start (the splash screen empties it), no picture is held in memory
		BitmapLoader.getInstance().clearCache();
		CoverPageActivity first = cover();
		// The fetched cover, the stored value and the shown bitmap may complete at different
		// times, so all three are polled together.
		assertTrue(waitFor(() -> first.coverPage != null && first.cacheHelper.getString("cover_photo", null) != null
				&& HomeScreenTest.shows(first.coverImage, first.coverPage.getImgName()), 10000));
		assertEquals(first.coverPage.getFromTo(), first.fromToText.getText().toString());
		assertTrue(first.descText.getText().toString().endsWith(first.coverPage.getDesc()));

		// the next start shows the kept cover before its own fetch returns
		CoverPageActivity second = cover();
		// This is checked straight after setup, with no wait, so the value can only come from what
		// the first page stored.
		assertEquals(first.coverPage.getImgName(), second.coverImageName);
		assertEquals(first.coverPage.getFromTo(), second.fromToText.getText().toString());
		assertTrue(waitFor(() -> HomeScreenTest.shows(second.coverImage, first.coverPage.getImgName()), 5000));
		second.findViewById(R.id.cover_but).performClick();
		assertMovesHome(second);

		CoverPageActivity third = cover();
		pressKey(third, KeyEvent.KEYCODE_BACK);
		assertMovesHome(third);

		CoverPageActivity fourth = cover();
		long now = SystemClock.uptimeMillis();
		fourth.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 400, 0));
		// The up event is 200 pixels left of the down event, which the page must take as a swipe.
		fourth.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
		assertMovesHome(fourth);

		// the timer moves on after ten seconds, on the main thread
		assertTrue(waitFor(() -> first.isFinishing(), 12000));
		// The first page's intent is still unread, because only the later pages' intents were
		// popped.
		assertMovesHome(first);
	}
}
