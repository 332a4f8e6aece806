/*
 * Tests the home screen's shelf and favourites tabs against the bookshelf database. Helpers seed
 * the database through MagazineDao and FavoriteDao, and one unpacks a magazine package fetched
 * from the replacement server into the app root. Another helper simulates a long press on a list
 * row. One title tap via HomeScreenTest.tapTitles moves home to tab 3, the shelf, and a second
 * moves it to tab 4, favourites. The tests then click rows and dialog buttons and check the
 * reading intents and download-service intents that result. A separate test checks that a
 * DatabaseHelper shared by two DAOs stays open when one of them finishes.
 */
package com.dravadex.ZcomReader.activity;

import static com.dravadex.ZcomReader.Screens.waitFor;
import static com.dravadex.ZcomReader.activity.HomeScreenTest.home;
import static com.dravadex.ZcomReader.activity.HomeScreenTest.started;
import static com.dravadex.ZcomReader.activity.HomeScreenTest.tapTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.ZcomReaderApplication;
import com.dravadex.ZcomReader.database.DatabaseHelper;
import com.dravadex.ZcomReader.database.FavoriteDao;
import com.dravadex.ZcomReader.database.MagazineDao;
import com.dravadex.ZcomReader.utils.zip.ZipUtils;
import com.dravadex.ZcomReader.vo.FavoriteVO;
import com.dravadex.ZcomReader.vo.MagazineVO;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ReplacementServer;

/** The home screen's shelf and favourites tabs, over the bookshelf database. */
@RunWith(RobolectricTestRunner.class)
public class ShelfAndFavoritesTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	/**
	 * Saves a magazine with the given id and download state, named "Mag <id>" with a cover URL
	 * built from the id. Each call builds its own DatabaseHelper.
	 */
	static void save(int id, int state) {
		MagazineVO magazine = new MagazineVO();
		magazine.setId(id);
		magazine.setName("Mag " + id);
		magazine.setDownloadState(state);
		magazine.setImage_cover("http://img.reader.example/cover/" + id + ".jpg");
		new MagazineDao(new DatabaseHelper(RuntimeEnvironment.getApplication())).save(magazine);
	}

	/**
	 * The magazine name is built the same way as in save, so a favourite matches a shelf entry
	 * with the same magId.
	 */
	static void favorite(int aId, int magId, String title) {
		new FavoriteDao(new DatabaseHelper(RuntimeEnvironment.getApplication()))
				.addFavorite(new FavoriteVO(aId, magId, title, "Mag " + magId));
	}

	/** Unpacks the server's package of the magazine under the app root, as the download does. */
	static File unpack(int id) throws Exception {
		// Fetches <id>.zip from the server's package URL into the app root and unzips it into
		// <root>/<id>. It then deletes the zip and returns that folder. REPLACE_EXISTING lets a
		// leftover zip from an earlier run be overwritten.
		String root = ZcomReaderApplication.getInstance().getRootDir();
		File zip = new File(root, id + ".zip");
		zip.getParentFile().mkdirs();
		try (InputStream in = new URL("http://pkg.dl.reader.example/zip/" + id + ".zip").openStream()) {
			Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		ZipUtils.unzip(zip.getPath(), root + File.separator + id);
		zip.delete();
		return new File(root, String.valueOf(id));
	}

	/** Holds a finger on the list's row until the long press, then lifts it. */
	static void longPress(AbsListView list, int index) {
		View row = list.getChildAt(index);
		// The touch point is the centre of the row, in the list's coordinates.
		float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// The main looper is advanced past the long-press timeout plus a 200 ms margin, so the
		// long-press callback runs before the up event arrives. The up event keeps the down time
		// as its downTime.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
		list.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		// Runs whatever the up event posted, such as the confirm dialog.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void clickDialogButton(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}

	@Test
	public void shelfShowsStatesAndProgressAndEachStateOffersItsActions() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// 1105 is unpacked so it can be opened for reading, and so the deletion of its folder can
		// be checked later.
		File folder = unpack(1105);
		save(1105, 3);
		save(2102, 1);
		save(1101, 2);
		favorite(501, 1105, "Spring coats");
		// The progress file holds two longs, 250 then 1000, and the shelf shows 25%: 250 of 1000.
		File info = new File(ZcomReaderApplication.getInstance().getRootDir(), "tmp/2102.info");
		info.getParentFile().mkdirs();
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(info))) {
			out.writeLong(250);
			out.writeLong(1000);
		}
		RecommendAndCategoryMagazineActivity3 home = home();
		tapTitles(home, 470);
		assertEquals(3, home.currentTab);
		assertTrue(waitFor(() -> home.shelfGridView != null && home.shelfGridView.getChildCount() == 3, 10000));
		GridView grid = home.shelfGridView;
		// ordered by state: downloading 2102, stopped 1101, downloaded 1105
		assertEquals("25%", ((TextView) grid.getChildAt(0).findViewById(R.id.grid_percentText1)).getText().toString());
		assertEquals(View.GONE, grid.getChildAt(2).findViewById(R.id.grid_perImageView1).getVisibility());
		// A broadcast carrying progress 60 for 2102 must change that row's text to 60% without the
		// info file being rewritten.
		app.sendBroadcast(new Intent("apk_download_state_broadcast_intent_filter").putExtra("id", 2102).putExtra("progress", 60));
		assertTrue(waitFor(() -> "60%".equals(((TextView) grid.getChildAt(0).findViewById(R.id.grid_percentText1)).getText().toString()), 5000));

		// Clicking the downloaded row (index 2) opens the curl reader for 1105. Building that
		// reader from the intent loads a non-empty article list from the unpacked folder.
		HomeScreenTest.clickRow(grid, 2);
		Intent read = started(home);
		assertEquals(ArticleCurlPageActivity.class.getName(), read.getComponent().getClassName());
		assertEquals(1105, read.getIntExtra("magId", 0));
		assertFalse(Robolectric.buildActivity(ArticleCurlPageActivity.class, read).setup().get().articles.isEmpty());

		// Confirming on the downloading row starts the download service with the magazine as
		// TaskVO and ops 2.
		HomeScreenTest.clickRow(grid, 0);
		clickDialogButton(android.R.id.button1);
		Intent stop = shadowOf(app).getNextStartedService();
		assertEquals(2102, ((MagazineVO) stop.getParcelableExtra("TaskVO")).getId());
		assertEquals(2, stop.getIntExtra("ops", 0));

		// Confirming on the stopped row starts the service with no ops extra at all.
		HomeScreenTest.clickRow(grid, 1);
		clickDialogButton(android.R.id.button1);
		Intent resume = shadowOf(app).getNextStartedService();
		assertEquals(1101, ((MagazineVO) resume.getParcelableExtra("TaskVO")).getId());
		assertFalse(resume.hasExtra("ops"));

		// The neutral button on the stopped row sends ops 6 and removes the row, leaving two.
		HomeScreenTest.clickRow(grid, 1);
		clickDialogButton(android.R.id.button3);
		assertEquals(6, shadowOf(app).getNextStartedService().getIntExtra("ops", 0));
		assertTrue(waitFor(() -> grid.getChildCount() == 2, 5000));

		// After the removal, index 1 is 1105. A long press opens a confirmation instead of the
		// reader. Confirming removes the row, deletes the unpacked folder, and deletes favourite
		// 501 of that magazine.
		longPress(grid, 1);
		assertNull(started(home));
		clickDialogButton(android.R.id.button1);
		assertTrue(waitFor(() -> grid.getChildCount() == 1 && !folder.exists(), 5000));
		assertTrue(new FavoriteDao(new DatabaseHelper(app)).getFavorites().isEmpty());
	}

	@Test
	public void shelfReloadsWhenTheHomeScreenComesBackOnIt() {
		save(1102, 3);
		ActivityController<RecommendAndCategoryMagazineActivity3> controller = Robolectric
				.buildActivity(RecommendAndCategoryMagazineActivity3.class).setup();
		RecommendAndCategoryMagazineActivity3 home = controller.get();
		tapTitles(home, 470);
		assertTrue(waitFor(() -> home.shelfGridView != null && home.shelfGridView.getChildCount() == 1, 10000));
		// A magazine saved while the activity is stopped must appear after restart and resume,
		// bringing the grid to two rows.
		controller.pause().stop();
		save(1103, 0);
		controller.restart().start().resume();
		assertTrue(waitFor(() -> home.shelfGridView.getChildCount() == 2, 5000));
	}

	@Test
	public void aLoaderClosingTheDatabaseLeavesItOpenForTheOtherTabsLoader() {
		DatabaseHelper shared = new DatabaseHelper(RuntimeEnvironment.getApplication());
		// the shelf's loader mid-query while the favourites' loader finishes and closes
		SQLiteDatabase held = shared.getWritableDatabase();
		new FavoriteDao(shared).getFavorites();
		assertTrue(held.isOpen());
		assertTrue(new MagazineDao(shared).getAllMagazines().isEmpty());
	}

	@Test
	public void favoritesListSavedArticlesThatOpenAndDeleteAfterConfirming() {
		favorite(601, 2102, "Inside a phone");
		favorite(602, 2102, "Batteries");
		RecommendAndCategoryMagazineActivity3 home = home();
		tapTitles(home, 470);
		// The second tap moves from the shelf to favourites.
		tapTitles(home, 470);
		assertEquals(4, home.currentTab);
		assertTrue(waitFor(() -> home.favoriteListView != null && home.favoriteListView.getChildCount() == 2, 10000));
		View first = home.favoriteListView.getChildAt(0);
		String title = ((TextView) first.findViewById(R.id.bookmarksTitle)).getText().toString();
		// Clicking a favourite opens ArticleContentViewPageActivity for magazine 2102 with flag
		// 100.
		HomeScreenTest.clickRow(home.favoriteListView, 0);
		Intent read = started(home);
		assertEquals(ArticleContentViewPageActivity.class.getName(), read.getComponent().getClassName());
		assertEquals(2102, read.getIntExtra("magId", 0));
		assertEquals(100, read.getIntExtra("flag", 0));

		// The row's delete control asks first. button2 cancels and keeps both rows; button1
		// deletes, leaving a row with a different title.
		first.findViewById(R.id.bookmarkslist_linearLayout4).performClick();
		clickDialogButton(android.R.id.button2);
		assertEquals(2, home.favoriteListView.getCount());
		first.findViewById(R.id.bookmarkslist_linearLayout4).performClick();
		clickDialogButton(android.R.id.button1);
		assertTrue(waitFor(() -> home.favoriteListView.getChildCount() == 1, 5000));
		assertFalse(title.equals(((TextView) home.favoriteListView.getChildAt(0).findViewById(R.id.bookmarksTitle)).getText().toString()));
		// Deleting the last favourite by long press and confirming must show the empty view.
		longPress(home.favoriteListView, 0);
		assertNull(started(home));
		clickDialogButton(android.R.id.button1);
		assertTrue(waitFor(() -> home.emptyFavoriteView != null && home.emptyFavoriteView.isShown(), 5000));
	}
}
