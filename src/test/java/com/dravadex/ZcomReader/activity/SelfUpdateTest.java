/*
 * Drives the home screen through the self-update flow against the replacement server. With the
 * server told to offer a newer version, opening the home activity must do three things: show the
 * update prompt, log the device in once, and set a 32-character session id. Confirming the prompt
 * must download the package into the activity's cache path and start an install intent for that
 * file. The server is started once for the class. The newer-version offer is switched off in a
 * finally block so it does not carry over to other tests that share the server.
 */
package com.dravadex.ZcomReader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.Screens;
import com.dravadex.ZcomReader.config.ThemeColors;

import java.io.File;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class SelfUpdateTest {

	/**
	 * Runs once before any test in this class, so the server is up before the home screen makes
	 * its first request.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	@Test
	public void homeRegistersTheDeviceAndANewerVersionIsDownloadedAndOfferedForInstall() throws Exception {
		// Storage is reported as mounted before the activity is built, so the update flow sees
		// that state from its first check.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ReplacementServer.offerNewerVersion(true);
		try {
			// Clearing the recorded logins and the session id lets the later checks, exactly one
			// login and a fresh id, depend only on this run.
			ReplacementServer.received("device_login").clear();
			ThemeColors.sessionId = "";
			Intent fromCover = new Intent(RuntimeEnvironment.getApplication(), RecommendAndCategoryMagazineActivity3.class);
			RecommendAndCategoryMagazineActivity3 home =
					Robolectric.buildActivity(RecommendAndCategoryMagazineActivity3.class, fromCover).setup().get();
			// The prompt appears after background work, so the test polls for up to 10 s instead
			// of asserting at once.
			assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000));
			Dialog update = ShadowDialog.getLatestDialog();
			ArrayList<View> prompt = new ArrayList<View>();
			// Exactly one view in the dialog's tree must carry the R.string.isupdatezcom text.
			update.getWindow().getDecorView().findViewsWithText(prompt, home.getString(R.string.isupdatezcom),
					View.FIND_VIEWS_WITH_TEXT);
			assertEquals(1, prompt.size());
			assertTrue(Screens.waitFor(() -> ReplacementServer.received("device_login").size() == 1, 10000));
			// The id must be exactly 32 lowercase hex characters.
			assertTrue(Screens.waitFor(() -> ThemeColors.sessionId.matches("[0-9a-f]{32}"), 5000));

			// button1 is the dialog's positive button, which starts the download.
			update.findViewById(android.R.id.button1).performClick();
			File apk = new File(home.cachePath, "ZcomReader.apk");
			// Peeking leaves the intent queued, so getNextStartedActivity can take it on the next
			// line.
			assertTrue(Screens.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null, 10000));
			Intent install = shadowOf(home).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			// The install intent must point at the cached file, and the file must be non-empty, so
			// the bytes were really written.
			assertEquals(apk.getPath(), install.getData().getPath());
			assertTrue(apk.length() > 0);
			// By the time the install intent is issued, the download's progress dialog must be
			// closed.
			assertFalse(home.progressDialog.isShowing());
		} finally {
			ReplacementServer.offerNewerVersion(false);
		}
	}
}
