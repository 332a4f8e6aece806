/*
 * Drives the category screen under Robolectric against ReplacementServer, with the screen built
 * from a CategoryVO passed as the categoryVO parcelable extra. One long test walks the screen in a
 * fixed order. It clicks the hot recommendation, the first ad page and the ad image, checking each
 * started intent and the clicks the server received. It then taps the title strip to reach the
 * list tab and opens a sub-category. Last, it opens the menu dialog and leaves through the back
 * button.
 */
package com.dravadex.ZcomReader.activity;

import static com.dravadex.ZcomReader.Screens.waitFor;
import static com.dravadex.ZcomReader.activity.HomeScreenTest.clickRow;
import static com.dravadex.ZcomReader.activity.HomeScreenTest.pressKey;
import static com.dravadex.ZcomReader.activity.HomeScreenTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.CategoryVO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ReplacementServer;

/** The category screen (C2), started as the home screen's categories tab starts it. */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreenTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Runs once before the test, so the loads the screen starts during setup have a server to
		// reach.
		ReplacementServer.start();
	}

	@Test
	public void hotTabAndSubCategoryListOpenTheirMagazinesAndBackReturnsHome() {
		CategoryVO fashion = new CategoryVO();
		fashion.setMcategoryid("1");
		fashion.setMname("Fashion");
		Bundle bundle = new Bundle();
		// Only the category's id and name are set; the screen reads the category from this extra.
		bundle.putParcelable("categoryVO", fashion);
		// setup() takes the activity through create, start and resume, so its loads have already
		// begun when get() returns.
		CategoryMagazineAndRecommendActivity2 screen = Robolectric.buildActivity(CategoryMagazineAndRecommendActivity2.class,
				new Intent(RuntimeEnvironment.getApplication(), CategoryMagazineAndRecommendActivity2.class).putExtras(bundle))
				.setup().get();
		// The data arrives asynchronously, so the test polls for up to fifteen seconds until the
		// recommend data and at least one ad page exist.
		assertTrue(waitFor(() -> screen.recommendData != null && screen.adViewPager != null
				&& screen.adViewPager.getChildCount() > 0, 15000));
		View hot = screen.hotRecommendView;
		assertEquals(View.VISIBLE, hot.findViewById(R.id.recommend4).getVisibility());
		// Middle entry 1 is expected in the name2 slot, and clicking recommend2 below must start
		// that same entry's id.
		assertEquals(screen.recommendData.getMiddle().get(1).getName(),
				((TextView) hot.findViewById(R.id.name2)).getText().toString());
		hot.findViewById(R.id.recommend2).performClick();
		// started() pops the oldest unread intent, so the clicks must be checked in the order they
		// are made.
		assertEquals(screen.recommendData.getMiddle().get(1).getId(), started(screen).getIntExtra("id", 0));
		screen.adViewPager.getChildAt(0).performClick();
		assertEquals(1104, started(screen).getIntExtra("id", 0));
		hot.findViewById(R.id.adimage).performClick();
		assertEquals(1302, started(screen).getIntExtra("id", 0));
		// The click reports are sent asynchronously; the server's received lists are polled until
		// the values 1 and 4 appear.
		assertTrue(waitFor(() -> ReplacementServer.received("advertise_click").contains("1")
				&& ReplacementServer.received("slide_click").contains("4"), 5000));

		// the list tab: the sub-categories, the next page on reaching the end
		View strip = screen.findViewById(R.id.titleflow);
		// A down and up at the same point and time is a tap; at x=470 it moves the strip one tab
		// right, from page 0 to page 1.
		long now = SystemClock.uptimeMillis();
		strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 470, 5, 0));
		strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 470, 5, 0));
		assertEquals(1, screen.currentPage);
		// Four sub-categories are expected, both in the data and as bound list rows.
		assertTrue(waitFor(() -> screen.subCategories != null && screen.subCategories.size() == 4
				&& screen.subCategoryList.getChildCount() == 4, 15000));
		// The first row opens MagazineListActivity and passes its id and name as scId and scName.
		clickRow(screen.subCategoryList, 0);
		Intent list = started(screen);
		assertEquals(MagazineListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("11", list.getStringExtra("scId"));
		assertEquals("Style Weekly", list.getStringExtra("scName"));

		// pressKey idles the main looper afterwards, so the menu dialog is already shown when it
		// is checked.
		pressKey(screen, KeyEvent.KEYCODE_MENU);
		assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		// The back button starts the home screen and finishes this one.
		screen.findViewById(R.id.backbutton).performClick();
		assertEquals(RecommendAndCategoryMagazineActivity3.class.getName(), started(screen).getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}
