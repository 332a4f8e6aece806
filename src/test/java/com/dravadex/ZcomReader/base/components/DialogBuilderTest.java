/*
 * Checks that DialogBuilder wires each of its three buttons to its own listener, and that a click
 * does not dismiss the dialog. The buttons are clicked in a different order from the one they were
 * set up in, so any crossed wiring shows up in the recorded list.
 */
package com.dravadex.ZcomReader.base.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogBuilderTest {

	@Test
	public void eachButtonCallsItsOwnListenerAndLeavesTheDialogOpen() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> clicks = new ArrayList<String>();
		new DialogBuilder(activity).setTitle(android.R.string.dialog_alert_title)
				.setPositiveButton(android.R.string.ok, v -> clicks.add("positive"))
				.setNeutralButton(v -> clicks.add("neutral"))
				.setNegativeButton(android.R.string.no, v -> clicks.add("negative"))
				.setContentView(new TextView(activity)).show();
		Dialog dialog = ShadowDialog.getLatestDialog();

		// button3 is the neutral button, button2 the negative and button1 the positive.
		dialog.findViewById(android.R.id.button3).performClick();
		dialog.findViewById(android.R.id.button2).performClick();
		dialog.findViewById(android.R.id.button1).performClick();

		assertEquals(Arrays.asList("neutral", "negative", "positive"), clicks);
		// The dialog stays open after all three clicks, so closing it is left to the listeners.
		assertTrue(dialog.isShowing());
	}
}
