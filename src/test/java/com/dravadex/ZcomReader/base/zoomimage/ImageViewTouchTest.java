/*
 * Checks the double-tap zoom cycle of ImageViewTouch on a 100-pixel bitmap in a 200-pixel view.
 * One double tap gives scale 2, the next stops at MAX_SCALE and the third returns to 1.
 */
package com.dravadex.ZcomReader.base.zoomimage;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageViewTouchTest {

	@Test
	public void doubleTapsZoomNoFurtherThanTheMaximumThenBackToOne() {
		ImageViewTouch view = new ImageViewTouch(RuntimeEnvironment.getApplication());
		view.setZoomBitmap(new ZoomBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), 0), true);
		view.layout(0, 0, 200, 200);

		doubleTap(view, 0);
		assertEquals(2f, view.getScale(), 0.01f);
		// Each double tap starts a full second after the one before, well after it ended.
		doubleTap(view, 1000);
		assertEquals(ImageViewTouch.MAX_SCALE, view.getScale(), 0.01f);
		doubleTap(view, 2000);
		assertEquals(1f, view.getScale(), 0.01f);
	}

	private static void doubleTap(ImageViewTouch view, long time) {
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
		// Each press lasts 10 ms, and the second press starts 100 ms after the first.
		long[] times = {time, time + 10, time + 100, time + 110};
		for (int i = 0; i < actions.length; i++) {
			// times[i & 2] is the down time of the press an event belongs to: events 0 and 1 get
			// times[0], and events 2 and 3 get times[2]. Every event lands at (100, 100), the
			// view's centre.
			view.dispatchTouchEvent(MotionEvent.obtain(times[i & 2], times[i], actions[i], 100, 100, 0));
		}
	}
}
