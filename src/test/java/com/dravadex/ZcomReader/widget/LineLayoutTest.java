/*
 * Checks LineLayout's wrapping: three 40×20 children in a 100 px wide row. The first two share the
 * first row, and the third starts a second row below the first with the same gap as between
 * children.
 */
package com.dravadex.ZcomReader.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LineLayoutTest {

	@Test
	public void wrapsTheChildThatDoesNotFitToANewLine() {
		Context context = RuntimeEnvironment.getApplication();
		LineLayout layout = new LineLayout(context);
		View[] tags = new View[3];
		for (int i = 0; i < tags.length; i++) {
			tags[i] = new View(context);
			layout.addView(tags[i], new ViewGroup.LayoutParams(40, 20));
		}
		// At mdpi the gap is 8 px: 40 + 8 + 40 fits in 100, a third tag does not.
		layout.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		layout.layout(0, 0, 100, layout.getMeasuredHeight());

		// 48 = first tag's 40 + the 8 px gap.
		assertEquals(48, tags[1].getLeft());
		assertEquals(0, tags[1].getTop());
		assertEquals(0, tags[2].getLeft());
		// 28 = first row's height of 20 + the 8 px row gap. The height of 48 adds the second row's
		// 20.
		assertEquals(28, tags[2].getTop());
		assertEquals(48, layout.getMeasuredHeight());
	}
}
