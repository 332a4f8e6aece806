/*
 * Exercises the preference-list settings screen, the layout-based settings screen, the about
 * screen and the feedback screen. Preference rows are driven by clickPreference, which finds a row
 * by key and performs an item click on it. Each check then reads what the resulting dialog or
 * toggle wrote to the default SharedPreferences. Cache clearing is shown by a placeholder cover
 * file from coverInCache disappearing. The feedback tests send through the replacement server,
 * then stop it or make it refuse, restoring it in finally blocks so later tests find it running
 * normally.
 */
package com.dravadex.ZcomReader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.Screens;
import com.dravadex.ZcomReader.ZcomReaderApplication;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndFeedbackTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	/** Clicks the settings row with the given key, as a tap on the list does. */
	private static void clickPreference(SettingPreferenceActivity settings, String key) {
		ListView list = settings.getListView();
		// Every adapter row is checked by key rather than by a fixed index, so reordering the
		// preferences does not matter; a key that matches no row clicks nothing.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
				list.performItemClick(null, i, i);
			}
		}
		Screens.waitFor(() -> true, 0);
	}

	/**
	 * Creates an empty file named 123 in the application's magazine-cover directory, making the
	 * directory first, so that clearing the cache can be observed by the file vanishing.
	 */
	private static File coverInCache(Activity activity) throws Exception {
		File cover = new File(((ZcomReaderApplication) activity.getApplication()).getMagazineCoverDir(), "123");
		cover.getParentFile().mkdirs();
		cover.createNewFile();
		return cover;
	}

	@Test
	public void settingsSaveFontBackgroundAndSoundClearTheCacheAndOpenAboutAndFeedback() throws Exception {
		SettingPreferenceActivity settings = Robolectric.buildActivity(SettingPreferenceActivity.class).setup().get();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
		assertEquals("Version 1.0", settings.findPreference("settings_ver_name").getSummary().toString());

		clickPreference(settings, "settings_font");
		Dialog font = ShadowDialog.getLatestDialog();
		((SeekBar) font.findViewById(R.id.fontseekbar011)).setProgress(8);
		assertEquals("18", ((TextView) font.findViewById(R.id.fontnum_textView)).getText().toString());
		// Only the positive button stores the size; it also closes the dialog.
		font.findViewById(android.R.id.button1).performClick();
		assertEquals(18, prefs.getInt("fontsize", 0));
		assertFalse(font.isShowing());

		clickPreference(settings, "settings_background");
		// One click on popupwindow_ImageView03 stores two values at once: backgroundCorol 2 and
		// fontCorol 7.
		ShadowDialog.getLatestDialog().findViewById(R.id.popupwindow_ImageView03).performClick();
		assertEquals(2, prefs.getInt("backgroundCorol", 0));
		assertEquals(7, prefs.getInt("fontCorol", 0));

		// Each click toggles the flag. The default passed to getBoolean is the opposite of the
		// expected value, so a missing key also fails the check.
		clickPreference(settings, "settings_sound");
		assertTrue(prefs.getBoolean("z_settings_sound", false));
		clickPreference(settings, "settings_sound");
		assertFalse(prefs.getBoolean("z_settings_sound", true));

		File cover = coverInCache(settings);
		// The toast is checked at once, but the deletion is polled for up to 5 s because it
		// finishes after the click returns.
		clickPreference(settings, "settings_remove_cache");
		assertEquals(settings.getString(R.string.huancunyiqingchu), ShadowToast.getTextOfLatestToast());
		assertTrue(Screens.waitFor(() -> !cover.exists(), 5000));

		clickPreference(settings, "settings_about");
		assertEquals("1.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.vercode)).getText().toString());

		clickPreference(settings, "settings_feedback");
		// Screens.follow gives the activity the settings screen started within 1 s, which must be
		// the feedback screen.
		assertTrue(Screens.follow(settings, 1000) instanceof SuggestionActivity);
	}

	@Test
	public void layoutSettingsSaveTheFontSizeAndClearTheCache() throws Exception {
		SettingPreferenceActivity2 settings = Robolectric.buildActivity(SettingPreferenceActivity2.class).setup().get();
		((SeekBar) settings.findViewById(R.id.settings_font)).setProgress(4);
		assertEquals(14, settings.prefs.getInt("fontsize", 0));

		File cover = coverInCache(settings);
		settings.findViewById(R.id.settings_remove_cache).performClick();
		assertEquals(settings.getString(R.string.huancunyiqingchu), ShadowToast.getTextOfLatestToast());
		assertTrue(Screens.waitFor(() -> !cover.exists(), 5000));
	}

	@Test
	public void aboutShowsTheVersionAndBackCloses() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("1.0", ((TextView) about.findViewById(R.id.vercode)).getText().toString());
		// The back button must finish the activity.
		about.findViewById(R.id.backbutton).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void feedbackGoesToTheServerAndEachOutcomeShowsItsMessage() throws Exception {
		SuggestionActivity suggestion = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
		// Sending with both fields empty only shows the empty-content toast.
		suggestion.findViewById(R.id.sendButton).performClick();
		assertEquals(suggestion.getString(R.string.fankuineirongkong), ShadowToast.getTextOfLatestToast());

		((EditText) suggestion.findViewById(R.id.suggestion_content)).setText("More travel issues");
		((EditText) suggestion.findViewById(R.id.suggestion_email)).setText("reader@example.org");
		suggestion.findViewById(R.id.sendButton).performClick();
		// On success the activity finishes itself. The server records the email, a space, then the
		// content.
		assertTrue(Screens.waitFor(suggestion::isFinishing, 10000));
		assertEquals(suggestion.getString(R.string.fasongchenggong), ShadowToast.getTextOfLatestToast());
		assertTrue(ReplacementServer.received("suggestion").contains("reader@example.org More travel issues"));

		// A fresh activity is needed because the first one is already finishing.
		SuggestionActivity offline = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
		((EditText) offline.findViewById(R.id.suggestion_content)).setText("Again");
		((EditText) offline.findViewById(R.id.suggestion_email)).setText("reader@example.org");
		// With the server stopped, the send can only fail. The wait allows up to 20 s for the
		// failure toast.
		ReplacementServer.stop();
		try {
			offline.findViewById(R.id.sendButton).performClick();
			String failed = offline.getString(R.string.fasongshibai);
			assertTrue(Screens.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()), 20000));
			// After a failure the progress dialog is closed and the screen stays open, so the text
			// can be sent again.
			assertFalse(offline.progressDialog.isShowing());
			assertFalse(offline.isFinishing());
		} finally {
			// The server is restarted even if an assertion failed, because other tests share it.
			ReplacementServer.start();
		}
	}

	@Test
	public void feedbackTheServerRefusesSaysSoAndClosesTheProgress() {
		SuggestionActivity suggestion = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
		((EditText) suggestion.findViewById(R.id.suggestion_content)).setText("Fewer ads");
		((EditText) suggestion.findViewById(R.id.suggestion_email)).setText("reader@example.org");
		// A refusal from the server gives the same failure toast and closed progress as an
		// unreachable server.
		ReplacementServer.refuseSuggestions(true);
		try {
			suggestion.findViewById(R.id.sendButton).performClick();
			String failed = suggestion.getString(R.string.fasongshibai);
			assertTrue(Screens.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()), 10000));
			assertFalse(suggestion.progressDialog.isShowing());
		} finally {
			ReplacementServer.refuseSuggestions(false);
		}
	}
}
