/*
 * Tests the magazine screens (detail, list, charts, new arrivals, back issues and guess) under
 * Robolectric against ReplacementServer, with native graphics so decoded covers keep their pixel
 * sizes. A download is followed in two steps: nextService takes the service intent the app
 * started, and runService runs ResumeDownloadService on it. The screen's button text or download
 * state is then polled until it shows the result. store writes a magazine's row through
 * MagazineDao beforehand to set up a download in progress, and open builds a resumed activity from
 * an intent pointed at its class.
 */
package com.dravadex.ZcomReader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.Screens;
import com.dravadex.ZcomReader.base.api.MagazineService;
import com.dravadex.ZcomReader.database.DatabaseHelper;
import com.dravadex.ZcomReader.database.MagazineDao;
import com.dravadex.ZcomReader.service.ResumeDownloadService;
import com.dravadex.ZcomReader.vo.MagazineVO;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MagazineScreensTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	@Before
	public void roomOnTheCard() {
		// Before each test, external storage reports 100000 blocks in total, free and available,
		// so code that reads StatFs there sees room.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
	}

	@Test
	public void detailShowsTheIssueOpensBackIssuesInPlaceAndFollowsItsDownload() throws Exception {
		MagInfoActivity info = open(MagInfoActivity.class, new Intent().putExtra("id", 1105));
		// The cover loads after the text, so the wait is on the drawable.
		assertTrue(Screens.waitFor(() -> info.imgView != null && info.imgView.getDrawable() != null, 10000));
		assertEquals("Style Weekly", text(info, R.id.downloadmagName));
		assertEquals("Issue 5", text(info, R.id.period));
		assertEquals("Spring preview, street style and a tailor's notebook.", text(info, R.id.introduceContent));
		// The decoded cover bitmap must be 160 pixels high.
		assertEquals(160, imageHeight(info.coverView));
		assertEquals("Issue 1", text(info, R.id.textView4));

		// The back issue link reloads this same screen with Issue 3 rather than starting another
		// one.
		info.findViewById(R.id.textView2).performClick();
		assertTrue(Screens.waitFor(() -> "Issue 3".equals(text(info, R.id.period)), 10000));
		// Back goes straight to onKeyDown and must restore Issue 5 at once, with no wait.
		info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("Issue 5", text(info, R.id.period));

		Button button = info.downloadButton;
		assertEquals(info.getString(R.string.xiazai), button.getText().toString());
		button.performClick();
		// The click only starts the service; runService then runs it, and the button reads yuedu
		// once the service has finished.
		runService(nextService());
		assertTrue(Screens.waitFor(() -> info.getString(R.string.yuedu).equals(button.getText().toString()), 15000));
		button.performClick();
		assertEquals(1105, shadowOf(info).getNextStartedActivity().getIntExtra("magId", 0));

		// a stored download in progress: its dialog stops it, and the button then continues it
		store(1104, 0);
		// Issue 4 has a stored row in state 0, so after switching to it the button reads
		// xiazaizhong.
		info.findViewById(R.id.textView1).performClick();
		assertTrue(Screens.waitFor(() -> "Issue 4".equals(text(info, R.id.period)), 10000));
		assertEquals(info.getString(R.string.xiazaizhong), button.getText().toString());
		button.performClick();
		// Confirming the download dialog asks the service to stop the task, sent with ops 2.
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		Intent stop = nextService();
		assertEquals(2, stop.getIntExtra("ops", -1));
		runService(stop);
		assertTrue(Screens.waitFor(() -> info.getString(R.string.jixuxiazai).equals(button.getText().toString()), 5000));
		button.performClick();
		// ops 0 continues the task, whose download url is the one store copied from download_url.
		Intent resume = nextService();
		assertEquals(0, resume.getIntExtra("ops", -1));
		assertEquals("http://pkg.dl.reader.example/zip/1104.zip", ((MagazineVO) resume.getParcelableExtra("TaskVO")).getDownloadUrl());
	}

	@Test
	public void magazineListPagesTheSeriesAndEachRowFollowsItsDownload() throws Exception {
		// Issue 1103 is stored in state 0 before the list opens, so its row shows the in-progress
		// text.
		store(1103, 0);
		MagazineListActivity list = open(MagazineListActivity.class,
				new Intent().putExtra("scId", "11").putExtra("scName", "Style Weekly"));
		assertTrue(Screens.waitFor(() -> list.magazineList != null, 10000));
		assertEquals("Style Weekly", text(list, R.id.mag));
		Screens.snapshot(list, "MagazineListActivity"); // laid out, the list reaches its end and loads page 2
		// The second page brings the total to five issues, the last being Issue 1.
		assertTrue(Screens.waitFor(() -> list.magazines.size() == 5, 10000));
		Screens.snapshot(list, "MagazineListActivity");
		assertEquals("Issue 1", text(list.magazineList.getChildAt(4), R.id.magKan));

		list.magazineList.getChildAt(0).findViewById(R.id.downloadButton).performClick();
		runService(nextService());
		// The row's state becomes 3 once the service has run, and the button then reads yuedu.
		assertTrue(Screens.waitFor(() -> list.magazines.get(0).getDownloadState() == 3, 15000));
		Screens.snapshot(list, "MagazineListActivity");
		assertEquals(list.getString(R.string.yuedu), text(list.magazineList.getChildAt(0), R.id.downloadButton));

		// Row 2 holds issue 1103, the one stored in progress.
		Button issue3 = (Button) list.magazineList.getChildAt(2).findViewById(R.id.downloadButton);
		assertEquals(list.getString(R.string.xiazaizhong), issue3.getText().toString());
		issue3.performClick();
		// button2, the negative button, closes without a change; the second dialog's neutral
		// button3 closes it, starts the service with ops 6 and removes 1103's stored row.
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
		issue3.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(android.R.id.button3).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(6, nextService().getIntExtra("ops", -1));
		assertNull(list.magazineDao.getMagazine(1103));
	}

	@Test
	public void chartsListThePopularIssuesAndOpenTheirDetail() throws Exception {
		ChartsActivity charts = open(ChartsActivity.class, new Intent());
		assertTrue(Screens.waitFor(() -> charts.chartsList != null, 10000));
		Screens.snapshot(charts, "ChartsActivity");
		View second = charts.chartsList.getChildAt(1);
		assertEquals("Byte Monthly", text(second, R.id.magName));
		assertEquals("February", text(second, R.id.magKan));
		// An idle scroll state (0) is reported to the list's listener, after which the second
		// cover is polled until it loads at 160 pixels.
		shadowOf(charts.chartsList).getOnScrollListener().onScrollStateChanged(charts.chartsList, 0);
		assertTrue(Screens.waitFor(() -> imageHeight((ImageView) second.findViewById(R.id.magCover)) == 160, 10000));

		((Button) second.findViewById(R.id.downloadButton)).performClick();
		runService(nextService());
		// Row 1 is checked through charts.magazines entry 1, whose state becomes 3 once the
		// service has run.
		assertTrue(Screens.waitFor(() -> charts.magazines.get(1).getDownloadState() == 3, 15000));

		second.findViewById(R.id.magCover).performClick();
		// Screens.follow builds the started detail screen, which must also read yuedu for the
		// issue just downloaded.
		MagInfoActivity info = (MagInfoActivity) Screens.follow(charts, 1000);
		assertTrue(Screens.waitFor(() -> "February".equals(text(info, R.id.period)), 10000));
		assertEquals(info.getString(R.string.yuedu), info.downloadButton.getText().toString());
	}

	@Test
	public void newArrivalsGroupCoversByDateAndOpenTheirDetail() throws Exception {
		NewMagazineActivity news = open(NewMagazineActivity.class, new Intent());
		assertTrue(Screens.waitFor(() -> news.listView != null, 10000));
		ExpandableListView groups = news.listView;
		// Three date groups, with only group 0 expanded at the start.
		assertEquals(3, groups.getExpandableListAdapter().getGroupCount());
		assertTrue(groups.isGroupExpanded(0));
		// Clicking group 1's header expands it and collapses group 0.
		groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 1);
		assertTrue(groups.isGroupExpanded(1));
		assertFalse(groups.isGroupExpanded(0));
		Screens.snapshot(news, "NewMagazineActivity");
		// With group 0 collapsed, the grid found here is group 1's, as its count matching group
		// 1's magazines confirms.
		GridView grid = (GridView) groups.findViewById(R.id.GridView_toolbar);
		assertEquals(news.magazines.get(1).getMagazines().size(), grid.getAdapter().getCount());
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertEquals(news.magazines.get(1).getMagazines().get(0).getId(),
				shadowOf(news).getNextStartedActivity().getIntExtra("id", 0));
	}

	@Test
	public void backIssuesScreenShowsTheIssueWithToggles() throws Exception {
		OldMagActivity old = open(OldMagActivity.class, new Intent().putExtra("id", 1105));
		assertTrue(Screens.waitFor(() -> old.magImage != null && old.magImage.getDrawable() != null, 10000));
		assertEquals("Issue 5", text(old, R.id.period));
		// The intro starts at two lines, and the unfold button raises the limit to 100.
		assertEquals(2, old.introduceText.getMaxLines());
		old.unfoldButton.performClick();
		assertEquals(100, old.introduceText.getMaxLines());

		// textView3 opens the detail of issue 1102.
		old.findViewById(R.id.textView3).performClick();
		assertEquals(1102, shadowOf(old).getNextStartedActivity().getIntExtra("id", 0));

		old.downloadButton.performClick();
		runService(nextService());
		// As on the detail screen, the button reads yuedu after the service runs, and a second
		// click opens the reader with magId.
		assertTrue(Screens.waitFor(() -> old.getString(R.string.yuedu).equals(old.downloadButton.getText().toString()), 15000));
		old.downloadButton.performClick();
		assertEquals(1105, shadowOf(old).getNextStartedActivity().getIntExtra("magId", 0));
	}

	@Test
	public void backIssuesBeyondTwoRowsExpandAndCollapse() throws Exception {
		MagInfoActivity info = open(MagInfoActivity.class, new Intent().putExtra("id", 3310));
		assertTrue(Screens.waitFor(() -> info.magazine != null, 10000));
		OldMagActivity old = open(OldMagActivity.class, new Intent().putExtra("id", 3310));
		assertTrue(Screens.waitFor(() -> old.tableLayout != null, 10000));
		// The same checks run on the detail screen's toggle and the back issues screen's toggle,
		// each paired with its rows container.
		for (View toggle : new View[] { info.expandToggle, old.seriesExpandIcon }) {
			LinearLayout rows = toggle == info.expandToggle ? info.seriesLayout : old.tableLayout;
			assertEquals(View.VISIBLE, toggle.getVisibility());
			assertEquals(2, rows.getChildCount());
			toggle.performClick();
			// Two rows show at first; the toggle adds a third row, whose second slot is invisible,
			// and a second click removes it again.
			assertEquals(3, rows.getChildCount());
			assertEquals("No. 1", text(rows.getChildAt(2), R.id.textView1));
			assertEquals(View.INVISIBLE, rows.getChildAt(2).findViewById(R.id.textView2).getVisibility());
			toggle.performClick();
			assertEquals(2, rows.getChildCount());
		}
	}

	@Test
	public void anotherMagazinesDownloadLeavesTheShownIssueAlone() throws Exception {
		MagInfoActivity info = open(MagInfoActivity.class, new Intent().putExtra("id", 1105));
		OldMagActivity old = open(OldMagActivity.class, new Intent().putExtra("id", 1105));
		assertTrue(Screens.waitFor(() -> info.magazine != null && old.magazine != null, 10000));
		int infoState = info.magazine.getDownloadState(), oldState = old.magazine.getDownloadState();
		// The dialog is opened directly, so the test can check that an unrelated broadcast leaves
		// it showing.
		info.showDownloadDialog(info.magazine);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A progress 100 broadcast for id 2102, neither screen's magazine, must leave both states
		// unchanged.
		info.sendBroadcast(new Intent("apk_download_state_broadcast_intent_filter").putExtra("id", 2102).putExtra("progress", 100));
		// Idling delivers the broadcast to the registered receivers.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dialog.isShowing());
		assertEquals(infoState, info.magazine.getDownloadState());
		assertEquals(oldState, old.magazine.getDownloadState());
	}

	@Test
	public void backIssuesToggleHidesForAnIssueWithFewBackIssues() throws Exception {
		MagInfoActivity info = open(MagInfoActivity.class, new Intent().putExtra("id", 3310));
		assertTrue(Screens.waitFor(() -> info.magazine != null, 10000));
		assertEquals(View.VISIBLE, info.expandToggle.getVisibility());
		// Switching the same screen to issue 1105 rebuilds its back issues, and for that issue the
		// toggle must be GONE.
		MagInfoActivity.openSeriesMagazine(info, 1105);
		assertTrue(Screens.waitFor(() -> "Issue 5".equals(text(info, R.id.period)), 10000));
		assertEquals(View.GONE, info.expandToggle.getVisibility());
	}

	@Test
	public void guessListsItsRowsAndGoesBackHome() throws Exception {
		GuessActivity guess = open(GuessActivity.class, new Intent());
		Screens.snapshot(guess, "GuessActivity");
		ListView rows = (ListView) guess.findViewById(R.id.guessList);
		// Ten rows are expected, and each row's tag must be a GuessViewHolder holding that row's
		// own name view.
		assertEquals(10, rows.getAdapter().getCount());
		View row = rows.getChildAt(1);
		assertSame(row.findViewById(R.id.magName), ((GuessViewHolder) row.getTag()).nameView);
		guess.findViewById(R.id.change).performClick();
		// change must start no activity, while back starts the home screen and finishes this one.
		assertNull(shadowOf(guess).getNextStartedActivity());
		guess.findViewById(R.id.backbutton).performClick();
		assertEquals(RecommendAndCategoryMagazineActivity3.class.getName(),
				shadowOf(guess).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guess.isFinishing());
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setClass points the given intent at the activity, so callers pass only the extras.
		return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
	}

	static String text(Object where, int id) {
		View view = where instanceof Activity ? ((Activity) where).findViewById(id) : ((View) where).findViewById(id);
		// Searches either an activity or a view, and returns null when the id is not found.
		return view == null ? null : ((TextView) view).getText().toString();
	}

	/** The next service intent the app started (a start may be sent from a thread of its own). */
	static Intent nextService() {
		// The one-slot array lets the lambda keep the intent it found.
		Intent[] next = new Intent[1];
		// getNextStartedService pops, so each call takes one intent; it may appear late, hence the
		// poll.
		assertTrue(Screens.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null, 5000));
		return next[0];
	}

	static void runService(Intent intent) {
		// Creates the service and delivers one start command, with flags 0 and start id 1, on the
		// calling thread.
		Robolectric.buildService(ResumeDownloadService.class, intent).create().startCommand(0, 1);
	}

	/** The bookshelf row that the download service keeps for a magazine, in the given state. */
	static void store(int id, int state) throws Exception {
		// Fetches the magazine's data from the server the same way the app does.
		MagazineVO magazine = MagazineService.fetchMagazine(id);
		// Copies download_url into downloadUrl, the field the resumed task's url is read from.
		magazine.setDownloadUrl(magazine.getDownload_url());
		magazine.setDownloadState(state);
		new MagazineDao(new DatabaseHelper(RuntimeEnvironment.getApplication())).save(magazine);
	}

	static int imageHeight(ImageView view) {
		// Returns -1 when there is no bitmap yet, so a wait for 160 keeps polling until the cover
		// arrives.
		return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight() : -1;
	}
}
