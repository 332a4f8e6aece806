/*
 * Drives ScanResultActivity with a scanned code against ReplacementServer, which is started once
 * for the class. The first test follows one row's button from the download request through
 * progress broadcasts to reading. The second checks that a page fetched in the background joins
 * the list only on the main thread, and the third checks the message for an unknown code. The
 * helpers find a row's button by adapter position and send the progress broadcast the activity
 * listens for.
 */
package com.dravadex.ZcomReader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.Screens;
import com.dravadex.ZcomReader.vo.MagazineVO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ScanResultTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	/** The download button of the list's row at position. */
	private static Button rowButton(ScanResultActivity scan, int position) {
		// Visible children are indexed from the first visible position. For example, position 4
		// with first visible position 2 is child 2, so the row must be on screen.
		return (Button) scan.magazineList.getChildAt(position - scan.magazineList.getFirstVisiblePosition())
				.findViewById(R.id.downloadButton);
	}

	/** What the service broadcasts as a download goes on. */
	private static void broadcastProgress(Application app, int id, int progress) {
		// The action string and the id and progress extras must match the receiver in the
		// activity.
		app.sendBroadcast(new Intent("apk_download_state_broadcast_intent_filter").putExtra("id", id)
				.putExtra("progress", progress));
	}

	@Test
	public void scannedCodeListsItsIssuesAndRowButtonsFollowTheDownload() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// External storage is registered with 100000 blocks total, free and available, so a
		// free-space query on it returns a non-zero result.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		final ScanResultActivity scan = Robolectric.buildActivity(ScanResultActivity.class,
				new Intent(app, ScanResultActivity.class).putExtra("code", "9771000000011")).setup().get();
		// the newest issue heads the list, then a page of back issues and the footer row
		assertTrue(Screens.waitFor(() -> scan.magazineList != null && scan.magazineList.getCount() == 5, 10000));
		assertEquals(1105, scan.magazines.get(0).getId());
		// The row 3 icon loads after the first page arrives; row 4's icon waits for the list to
		// rest.
		assertTrue(Screens.waitFor(() -> scan.magazines.get(3).getIcon() != null, 10000));

		// scrolled to the end, the footer fetches the last back issue; its icon loads once the list rests
		scan.magazineList.setSelection(4);
		assertTrue(Screens.waitFor(() -> scan.magazines.size() == 5 && scan.magazineList.getCount() == 5, 10000));
		// The idle scroll state is sent through the listener by hand, since setSelection does not
		// report one.
		shadowOf(scan.magazineList).getOnScrollListener()
				.onScrollStateChanged(scan.magazineList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertTrue(Screens.waitFor(() -> scan.magazines.get(4).getIcon() != null, 10000));

		rowButton(scan, 4).performClick();
		assertEquals(app.getString(R.string.adddownloading), ShadowToast.getTextOfLatestToast());
		Intent start = shadowOf(app).getNextStartedService();
		// ops 0 comes with the row's MagazineVO as TaskVO, carrying id 1101 and its package URL.
		assertEquals(0, start.getIntExtra("ops", -1));
		MagazineVO task = start.getParcelableExtra("TaskVO");
		assertEquals(1101, task.getId());
		assertEquals("http://pkg.dl.reader.example/zip/1101.zip", task.getDownloadUrl());

		// as the service does: the row is saved in state 0, then progress is broadcast
		task.setDownloadState(0);
		scan.magazineDao.save(task);
		broadcastProgress(app, 1101, 40);
		// After the saved state 0 row and a 40% broadcast, the button shows the xiazaizhong label.
		// Clicking it asks for confirmation, and the positive button starts the service with ops 2
		// for the same id.
		assertTrue(Screens.waitFor(() -> rowButton(scan, 4).getText().equals(app.getString(R.string.xiazaizhong)), 5000));
		rowButton(scan, 4).performClick();
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		Intent stop = shadowOf(app).getNextStartedService();
		assertEquals(2, stop.getIntExtra("ops", -1));
		assertEquals(1101, ((MagazineVO) stop.getParcelableExtra("TaskVO")).getId());

		// State 3 plus a 100% broadcast switches the button to the yuedu label. A click then opens
		// the reader with magId 1101.
		scan.magazineDao.updateState(1101, 3);
		broadcastProgress(app, 1101, 100);
		assertTrue(Screens.waitFor(() -> rowButton(scan, 4).getText().equals(app.getString(R.string.yuedu)), 5000));
		rowButton(scan, 4).performClick();
		Intent read = shadowOf(scan).getNextStartedActivity();
		assertEquals(ArticleCurlPageActivity.class.getName(), read.getComponent().getClassName());
		assertEquals(1101, read.getIntExtra("magId", 0));
	}

	@Test
	public void aLoadedPageJoinsTheListOnlyOnTheMainThread() throws Exception {
		final ScanResultActivity scan = Robolectric.buildActivity(ScanResultActivity.class, new Intent(
				RuntimeEnvironment.getApplication(), ScanResultActivity.class).putExtra("code", "9771000000011")).setup().get();
		assertTrue(Screens.waitFor(() -> scan.magazineList != null && scan.magazines.size() == 4, 10000));
		// the footer row asks for the next page; a worker thread fetches it while the main thread waits
		Object firstPage = scan.pageResult;
		// Building the footer row's view (position 4) is what starts the next page fetch.
		scan.magazineList.getAdapter().getView(4, null, scan.magazineList);
		// Polls up to 500 times at 20 ms, about 10 s, until the worker replaces pageResult.
		for (int i = 0; i < 500 && scan.pageResult == firstPage; i++) {
			Thread.sleep(20);
		}
		Thread.sleep(200);
		// After another 200 ms the list still holds four issues, because the main looper has not
		// run the hand-over. Only the wait below lets the fifth appear.
		assertEquals(4, scan.magazines.size());
		assertTrue(Screens.waitFor(() -> scan.magazines.size() == 5 && scan.magazineList.getCount() == 5, 10000));
	}

	@Test
	public void unknownCodeSaysNoMagazineMatches() throws Exception {
		final ScanResultActivity scan = Robolectric.buildActivity(ScanResultActivity.class, new Intent(
				RuntimeEnvironment.getApplication(), ScanResultActivity.class).putExtra("code", "9771000000099")).setup().get();
		// The error view appears only after the answer for code 9771000000099 arrives, so the test
		// waits for it before reading its text.
		assertTrue(Screens.waitFor(() -> scan.findViewById(R.id.error_message) != null, 10000));
		assertEquals(scan.getString(R.string.meiyouyiweimazazhi),
				((TextView) scan.findViewById(R.id.error_message)).getText().toString());
	}
}
