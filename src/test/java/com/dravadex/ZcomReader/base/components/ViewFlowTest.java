/*
 * Drives ViewFlow under Robolectric to check what its page listener hears. A selection made before
 * any page exists is applied and reported only once the view is measured and laid out. After that,
 * each page change is reported, whether it is set in code or reached by a swipe.
 */
package com.dravadex.ZcomReader.base.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewFlowTest {

	@Test
	public void reportsTheFirstPageAtLayoutThenEachPageItMovesTo() {
		Context context = RuntimeEnvironment.getApplication();
		ViewFlow flow = new ViewFlow(context);
		final List<Integer> pages = new ArrayList<Integer>();
		// Each report appends its page index, so the list keeps the reports in order.
		flow.setViewFlowListener(pages::add);
		// As the home screen does: the selection comes before the pages.
		flow.setSelection(2);
		for (int i = 0; i < 3; i++) {
			flow.addView(new LinearLayout(context));
		}
		// Adding pages before layout reports nothing.
		assertTrue(pages.isEmpty());
		flow.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
		flow.layout(0, 0, 300, 200);
		assertEquals(Arrays.asList(2), pages);
		// This is the selected page's offset: page 2 times the 300-pixel width gives 600.
		assertEquals(600, flow.getScrollX());

		flow.setCurrentScreen(0);
		// A second call for the page already shown adds no report, so the list ends 2, 0, 1 and
		// does not hold 0 twice.
		flow.setCurrentScreen(0);
		// A quick swipe to the left moves one page on.
		flow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
		flow.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 120, 100, 0));
		// The finger travels from x 200 to x 40, which is 160 pixels leftward, within 100
		// milliseconds; that is enough to move from page 0 to page 1.
		flow.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 40, 100, 0));
		assertEquals(Arrays.asList(2, 0, 1), pages);
		assertEquals(1, flow.getCurrentScreen());
	}
}
