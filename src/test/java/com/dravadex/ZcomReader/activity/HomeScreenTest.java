/*
 * Tests the home screen's tabs, banner, menu and quit dialog under Robolectric against
 * ReplacementServer. It also holds the static helpers that the category and cover tests import,
 * for building the screen, tapping the title strip, sending keys, popping started intents,
 * clicking rows and comparing shown bitmaps. Each test builds its own screen and polls with
 * Screens.waitFor for the data that arrives asynchronously. The expected values are then read from
 * the screen's own fields, such as recommendMagazines, slides and appList.
 */
package com.dravadex.ZcomReader.activity;

import static com.dravadex.ZcomReader.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.ZcomReaderApplication;
import com.dravadex.ZcomReader.base.net.callback.BitmapLoader;
import com.dravadex.ZcomReader.vo.CategoryVO;

import java.io.File;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

/** The home screen's tabs (A3), started as the cover page starts it. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	static RecommendAndCategoryMagazineActivity3 home() {
		// setup() leaves the screen resumed, with its first loads begun.
		return Robolectric.buildActivity(RecommendAndCategoryMagazineActivity3.class).setup().get();
	}

	/** Taps the title strip at x (its left or right third moves one tab). */
	static void tapTitles(RecommendAndCategoryMagazineActivity3 home, float x) {
		View strip = home.findViewById(R.id.titleflow);
		long now = SystemClock.uptimeMillis();
		strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
		// Both events share one point and timestamp, so the strip sees a tap with no movement; the
		// tests tap x=10 to step one tab left and x=470 to step one right.
		strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
	}

	static void pressKey(Activity activity, int code) {
		activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		// Idling runs whatever the key handlers posted, such as showing a dialog, before the
		// caller checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Intent started(Activity activity) {
		// Pops the oldest intent not yet read from this activity's shadow, or returns null when
		// none is left.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Whether the image view shows the picture loaded from the url. */
	static boolean shows(View image, String url) {
		Drawable drawable = ((ImageView) image).getDrawable();
		// Bitmaps are compared by identity, so this holds only when the view shows the very object
		// BitmapLoader cached for the url.
		return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() == BitmapLoader.getInstance().getCached(url);
	}

	static void clickRow(AdapterView<?> list, int position) {
		// getChildAt indexes visible children only, so the first visible position is subtracted;
		// the row must be on screen.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
	}

	@Test
	public void recommendedTabShowsRowsAndBannerWhoseCoversAndSlidesOpen() {
		RecommendAndCategoryMagazineActivity3 home = home();
		// Child 1 is checked against recommendLists entry 0, so more than two children are needed
		// before reading it.
		assertTrue(waitFor(() -> home.recommendListView != null && home.recommendListView.getChildCount() > 2
				&& home.focusView != null, 15000));
		View row = home.recommendListView.getChildAt(1);
		assertEquals(home.recommendLists.get(0).getCategoryname(),
				((TextView) row.findViewById(R.id.category_name)).getText().toString());
		// Covers load after the rows are bound, so the first cover is polled until it is the
		// bitmap cached for magazine 0.
		assertTrue(waitFor(() -> shows(row.findViewById(R.id.imageView_item1), home.recommendMagazines.get(0).getImage_cover()), 10000));
		// The second slot of the first row opens MagInfoActivity with recommendMagazines entry 1's
		// id.
		row.findViewById(R.id.imageView_item2).performClick();
		Intent info = started(home);
		assertEquals(MagInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals(home.recommendMagazines.get(1).getId(), info.getIntExtra("id", 0));

		// the banner: three slides, the shown one's intro, moving on by itself
		TextView intro = (TextView) home.focusView.getChildAt(0);
		int shown = home.viewPager.getCurrentItem();
		// The three slides repeat along the pager, so item n shows slide n mod 3; for example item
		// 4 shows slide 1's intro.
		assertEquals(home.slides.get(shown % 3).getIntro(), intro.getText().toString());
		// Moving the main looper clock on by 4.1 seconds runs the banner's timed step once,
		// advancing the item by one.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
		assertEquals(shown + 1, home.viewPager.getCurrentItem());
		assertEquals(home.slides.get((shown + 1) % 3).getIntro(), intro.getText().toString());
		View dot = ((ViewGroup) home.focusView.getChildAt(1)).getChildAt((shown + 1) % 3);
		// The dot for the newly shown slide must have a white fill.
		assertEquals(Color.WHITE, ((GradientDrawable) dot.getBackground()).getColor().getDefaultColor());
		// the shown slide and its neighbours: magazine, advertise and download, one of each
		Intent[] opened = new Intent[3];
		for (int i = 0; i < home.viewPager.getChildCount(); i++) {
			View page = home.viewPager.getChildAt(i);
			int slide = ((Integer) page.getTag()) % 3;
			if (opened[slide] == null) {
				page.performClick();
				// A slide may start its screen asynchronously, so the started intent is polled and
				// kept in the array from inside the lambda.
				assertTrue(waitFor(() -> (opened[slide] = started(home)) != null, 10000));
			}
		}
		assertEquals(1105, opened[0].getIntExtra("id", 0));
		assertEquals(WebViewActivity.class.getName(), opened[1].getComponent().getClassName());
		assertEquals(home.slides.get(1).getLink(), opened[1].getStringExtra("link"));
		// Slide 2 must open a package install view on an apk under download_cache.
		assertEquals("application/vnd.android.package-archive", opened[2].getType());
		assertTrue(opened[2].getDataString().endsWith("/download_cache/NoteKeeper.apk"));
		// Each of the three slide clicks is reported, so all three values must reach the server's
		// slide_click record.
		assertTrue(waitFor(() -> ReplacementServer.received("slide_click").containsAll(java.util.List.of("1", "2", "3")), 5000));
	}

	@Test
	public void categoriesTabListsTheMainCategoriesAndOpensOne() {
		RecommendAndCategoryMagazineActivity3 home = home();
		tapTitles(home, 10);
		// One left tap gives tab 1 and two give tab 0, so the screen opens on tab 2.
		assertEquals(1, home.currentTab);
		// Waits until the third row's icon has a tag before reading row 1.
		assertTrue(waitFor(() -> home.categoryListView != null && home.categoryListView.getChildCount() == 3
				&& home.categoryListView.getChildAt(2).findViewById(R.id.category_icon).getTag() != null, 15000));
		View row = home.categoryListView.getChildAt(1);
		assertEquals("Technology", ((TextView) row.findViewById(R.id.categorytext)).getText().toString());
		assertTrue(waitFor(() -> shows(row.findViewById(R.id.category_icon), home.categories.get(1).getIcon()), 10000));
		// The chosen category travels as the categoryVO parcelable, the form CategoryScreenTest
		// builds by hand.
		clickRow(home.categoryListView, 1);
		Intent category = started(home);
		assertEquals(CategoryMagazineAndRecommendActivity2.class.getName(), category.getComponent().getClassName());
		assertEquals("Technology", ((CategoryVO) category.getParcelableExtra("categoryVO")).getMname());
	}

	@Test
	public void appsTabListsTheAppsPagesOnAndAnAppOpensItsDownloadAndIsCounted() {
		RecommendAndCategoryMagazineActivity3 home = home();
		tapTitles(home, 10);
		tapTitles(home, 10);
		assertEquals(0, home.currentTab);
		assertTrue(waitFor(() -> home.appListView != null && home.appListView.getChildCount() > 1, 15000));
		// The first page holds ten apps; selecting position 10 reaches the list's end and loads
		// the next page, which adds one more.
		assertEquals(10, home.appList.size());
		home.appListView.setSelection(10);
		assertTrue(waitFor(() -> home.appList.size() == 11 && home.appListView.getAdapter().getCount() == 11, 10000));
		home.appListView.setSelection(0);
		// A condition that is never true makes waitFor simply pause 300 milliseconds, so the list
		// settles at the top before row 0 is clicked.
		waitFor(() -> false, 300);
		clickRow(home.appListView, 0);
		Intent view = started(home);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(home.appList.get(0).getDownload(), view.getDataString());
		assertTrue(waitFor(() -> ReplacementServer.received("download_record").contains("1"), 5000));
	}

	@Test
	public void menuOpensOnItsKeyAndButtonAndEachEntryOpensItsScreenOrTab() {
		ActivityController<RecommendAndCategoryMagazineActivity3> controller = Robolectric
				.buildActivity(RecommendAndCategoryMagazineActivity3.class).setup();
		RecommendAndCategoryMagazineActivity3 home = controller.get();
		home.findViewById(R.id.menu).performClick();
		assertTrue(home.menuHelper.isShowing());
		home.findViewById(R.id.menu).performClick();
		assertFalse(home.menuHelper.isShowing());
		// Indexed by menu entry: entries 0 to 2 reopen the home screen on a tab, and the others
		// open their own screens.
		Class<?>[] screens = { RecommendAndCategoryMagazineActivity3.class, RecommendAndCategoryMagazineActivity3.class,
				RecommendAndCategoryMagazineActivity3.class, ChartsActivity.class, NewMagazineActivity.class,
				GuessActivity.class, BoutiqueActivity.class, SettingPreferenceActivity.class, SuggestionActivity.class,
				AboutActivity.class, UserLoginActivity.class, WeiboControlActivity.class };
		// The loop runs one pass past the array; that pass clicks entry 12, checks no intent and
		// must leave the screen finishing.
		for (int i = 0; i <= screens.length; i++) {
			pressKey(home, KeyEvent.KEYCODE_MENU);
			assertTrue(home.menuHelper.isShowing());
			// The menu is a dialog whose content's first child holds a row whose children are the
			// entries.
			ViewGroup items = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content))
					.getChildAt(0);
			// the tab entries in the order recommended, favourites, shelf
			int entry = i == 1 ? 2 : i == 2 ? 1 : i;
			((ViewGroup) items.getChildAt(0)).getChildAt(entry).performClick();
			if (i < screens.length) {
				Intent opened = started(home);
				assertEquals(screens[entry].getName(), opened.getComponent().getClassName());
				if (i < 3) {
					// Pause, newIntent and resume hand the running screen the intent; entry e
					// selects tab e + 2, so entries 0, 1 and 2 give tabs 2, 3 and 4.
					controller.pause().newIntent(opened).resume();
					assertEquals(entry + 2, home.currentTab);
				}
				if (i == 0) {
					// the tab asked for is used once: a later return stays on the tab then shown
					tapTitles(home, 470);
					controller.pause().resume();
					assertEquals(3, home.currentTab);
				}
			}
		}
		assertTrue(home.isFinishing());
	}

	@Test
	public void backAsksAndQuitsClearingTheCoverCacheWhenTicked() throws Exception {
		// A file placed in the magazinecover folder under the app root must be removed by quitting
		// with the box ticked.
		File cover = new File(ZcomReaderApplication.getInstance().getRootDir() + "/magazinecover/123");
		cover.getParentFile().mkdirs();
		assertTrue(cover.createNewFile());
		RecommendAndCategoryMagazineActivity3 home = home();
		pressKey(home, KeyEvent.KEYCODE_BACK);
		// Back only opens the quit dialog; the screen keeps running until the dialog's positive
		// button is clicked.
		assertFalse(home.isFinishing());
		Dialog quit = ShadowDialog.getLatestDialog();
		((CheckBox) quit.findViewById(R.id.checkBox1)).setChecked(true);
		quit.findViewById(android.R.id.button1).performClick();
		assertTrue(home.isFinishing());
		// The folder is cleared asynchronously, so the file's absence is polled.
		assertTrue(waitFor(() -> !cover.exists(), 5000));
	}

	@Test
	public void aShortLastRecommendedRowEmptiesTheSlotsOfTheRowItReuses() {
		RecommendAndCategoryMagazineActivity3 home = home();
		assertTrue(waitFor(() -> home.recommendListView != null && home.recommendListView.getChildCount() > 2, 15000));
		// as when the last category has two issues; its row is drawn into a recycled full row
		home.recommendMagazines.remove(home.recommendMagazines.size() - 1);
		ListAdapter rows = home.recommendListView.getAdapter();
		// Row 1 is first drawn as a full row, then passed back as the convertView for the last
		// position, so the test sees how a reused row is rebound.
		View row = rows.getView(rows.getCount() - 1, rows.getView(1, null, home.recommendListView), home.recommendListView);
		ImageView third = (ImageView) row.findViewById(R.id.imageView_item3);
		// The empty third slot must drop both the picture and the click listener it held from the
		// reused row.
		assertEquals(null, third.getDrawable());
		assertFalse(third.hasOnClickListeners());
	}

	@Test
	public void withoutNetworkHomeOpensOnTheShelfAndTheNetErrorDialogOpensWirelessSettings() {
		Application app = RuntimeEnvironment.getApplication();
		// A null active network makes the screen find no connection while it starts.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		RecommendAndCategoryMagazineActivity3 home = home();
		// Without a network the screen opens on tab 3 instead of tab 2 and shows the
		// wangluolianjieshibai toast.
		assertEquals(3, home.currentTab);
		assertEquals(app.getString(R.string.wangluolianjieshibai), ShadowToast.getTextOfLatestToast());
		assertTrue(waitFor(() -> home.emptyShelfView != null && home.emptyShelfView.isShown(), 5000));

		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		login.findViewById(R.id.login_landing_Button01).performClick();
		// The login button brings up the net error dialog, whose positive button must start the
		// wireless settings.
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		assertEquals("android.settings.WIRELESS_SETTINGS", started(login).getAction());
	}
}
