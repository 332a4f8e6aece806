/*
 * Two Robolectric tests with native graphics, so icons decode and snapshots hold real pixels. The
 * first covers the boutique list: paging through its footer, download clicks and the server
 * records they send, and the detail dialog with its download and cancel buttons. The second covers
 * the web page screen's progress bar and its search and back buttons.
 */
package com.dravadex.ZcomReader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.Screens;
import com.dravadex.ZcomReader.vo.AppVO;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoutiqueAndWebPageTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	@Test
	public void boutiqueListsTheAppsWithIconsAndADownloadOpensTheLinkAndIsCounted() throws Exception {
		// Under Robolectric a list's first layout loads its classes, slower than the 500 ms the icon
		// loader waits for the rows: let one boutique lay out its list beforehand.
		BoutiqueActivity warmUp = Robolectric.buildActivity(BoutiqueActivity.class).setup().get();
		assertTrue(Screens.waitFor(() -> warmUp.listView != null, 10000));
		BoutiqueActivity boutique = Robolectric.buildActivity(BoutiqueActivity.class).setup().get();
		// Waits until the app list is loaded and the icons of the first and third apps have
		// arrived.
		assertTrue(Screens.waitFor(() -> boutique.apps != null && boutique.apps.get(0).getBitmap() != null
				&& boutique.apps.get(2).getBitmap() != null, 15000));
		// a page of 10 apps and the footer, which loads the rest when it is shown
		assertEquals(11, boutique.listView.getAdapter().getCount());
		// Showing position 10, the footer, loads the next page. Then 11 apps with an adapter count
		// of 11 means the footer is no longer counted.
		boutique.listView.setSelection(10);
		assertTrue(Screens.waitFor(() -> boutique.apps.size() == 11
				&& boutique.listView.getAdapter().getCount() == 11, 10000));
		boutique.listView.setSelection(0);
		// The condition never holds, so this only runs the looper for 300 ms while the list lays
		// out again at the top.
		Screens.waitFor(() -> false, 300);
		// Child 1 is the second row, holding the second app.
		View row = boutique.listView.getChildAt(1);
		assertEquals("Byte Tools", ((TextView) row.findViewById(R.id.boutique_app_name)).getText().toString());
		Screens.snapshot(boutique, "boutique");

		// Cleared so only the two downloads below are counted.
		ReplacementServer.received("download_record").clear();
		// A row click on the first app opens its apk link, as the download button in the second
		// row does for the second app.
		boutique.listView.performItemClick(boutique.listView.getChildAt(0), 0, 0);
		assertEquals("http://pkg.dl.reader.example/apk/NoteKeeper.apk",
				shadowOf(boutique).getNextStartedActivity().getDataString());
		row.findViewById(R.id.boutique_app_download_btn).performClick();
		assertEquals("http://pkg.dl.reader.example/apk/ByteTools.apk",
				shadowOf(boutique).getNextStartedActivity().getDataString());
		assertTrue(Screens.waitFor(() -> ReplacementServer.received("download_record").size() == 2, 10000));
		// The server receives "1" and "2", checked in any order.
		assertTrue(ReplacementServer.received("download_record").containsAll(Arrays.asList("1", "2")));

		// The detail screen takes the third app as a Parcelable under "vo", inside a Bundle under
		// "bundle".
		Bundle bundle = new Bundle();
		bundle.putParcelable("vo", boutique.apps.get(2));
		Intent detail = new Intent(boutique, BoutiqueDialogActivity.class).putExtra("bundle", bundle);
		BoutiqueDialogActivity dialog = Robolectric.buildActivity(BoutiqueDialogActivity.class, detail).setup().get();
		// The wait ends only once the icon shown is 72 pixels wide.
		assertTrue(Screens.waitFor(() -> ((BitmapDrawable) dialog.iconView.getDrawable()).getBitmap().getWidth() == 72, 10000));
		assertEquals("Name: Trip Planner", ((TextView) dialog.findViewById(R.id.boutique_particular_name)).getText().toString());
		Screens.snapshot(dialog, "boutique-detail");
		dialog.findViewById(R.id.boutique_particular_downloadBtn).performClick();
		assertEquals("http://pkg.dl.reader.example/apk/TripPlanner.apk",
				shadowOf(dialog).getNextStartedActivity().getDataString());
		assertTrue(dialog.isFinishing());
		// A second screen from the same intent tests cancel: it closes without starting anything.
		BoutiqueDialogActivity closed = Robolectric.buildActivity(BoutiqueDialogActivity.class, detail).setup().get();
		closed.findViewById(R.id.boutique_particular_cancelBtn).performClick();
		assertTrue(closed.isFinishing());
		assertEquals(null, shadowOf(closed).getNextStartedActivity());
	}

	@Test
	public void webPageLoadsTheLinkWithItsProgressBarAndBackAndSearchWork() throws Exception {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WebViewActivity.class)
				.putExtra("link", "http://www.magazine-reader.example/");
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		WebView view = (WebView) web.findViewById(R.id.webView1);
		assertEquals("http://www.magazine-reader.example/", shadowOf(view).getLastLoadedUrl());
		// The progress callback is called directly: below 100 the bar shows, and at 100 it is
		// gone.
		shadowOf(view).getWebChromeClient().onProgressChanged(view, 40);
		assertEquals(View.VISIBLE, web.progressBar.getVisibility());
		shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
		assertEquals(View.GONE, web.progressBar.getVisibility());

		web.findViewById(R.id.button).performClick();
		// The search button starts SearchActivity, and follow builds it from that intent.
		assertTrue(Screens.follow(web, 1000) instanceof SearchActivity);
		web.findViewById(R.id.backbutton).performClick();
		assertTrue(web.isFinishing());
	}
}
