/*
 * Checks CurlView's page turning against a three-page provider. Each draw after a turn asks the
 * provider for the bitmap of the page shown, and those requests are logged in drawnPages. Each
 * turn that moves sends the handler a message whose what is the new page index. Turns past either
 * end neither move nor report.
 */
package com.dravadex.ZcomReader.base.curlpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CurlViewTest {
	/**
	 * Holds the indexes the provider was asked for, in order.
	 */
	private final List<Integer> drawnPages = new ArrayList<Integer>();
	private final Canvas canvas = new Canvas(Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888));

	@Test
	public void turnsForwardAndBackThroughTheProviderAndStopsAtTheEnds() {
		CurlView view = new CurlView(RuntimeEnvironment.getApplication());
		view.setBitmapProvider(new PageBitmapProvider() {
			@Override
			public int getPageCount() {
				return 3;
			}

			@Override
			public Bitmap getPageBitmap(int index) {
				drawnPages.add(index);
				return Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
			}
		});
		final List<Integer> reported = new ArrayList<Integer>();
		// Messages go to the main looper's queue, so they reach reported only when that looper
		// runs.
		view.setHandler(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				reported.add(msg.what);
			}
		});
		view.layout(0, 0, 30, 40);

		// At page 0 the backward turn does not move, but the draw that follows still fetches page
		// 0.
		view.flipToPreviousPage();
		view.draw(canvas);
		view.flipToNextPage();
		view.draw(canvas);
		view.flipToNextPage();
		// This third forward turn is past the last page, index 2, so it sends no message.
		view.flipToNextPage();
		view.draw(canvas);
		view.flipToPreviousPage();
		view.draw(canvas);
		// Runs the queued handler messages: the three turns that moved give what values 1, 2 and
		// 1, and the blocked turns add none.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Arrays.asList(0, 1, 2, 1), drawnPages);
		assertEquals(Arrays.asList(1, 2, 1), reported);
	}
}
