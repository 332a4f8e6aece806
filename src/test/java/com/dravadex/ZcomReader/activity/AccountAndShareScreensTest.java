/*
 * Robolectric tests for login, registration, account unbinding and sharing, run against a local
 * replacement server. Each test builds its screen, sets fields by id and clicks buttons.
 * Screens.waitFor then runs the main looper so background replies reach the UI. Checks cover
 * toasts, default shared preferences, started intents and the server's user map. Every test uses
 * its own user names, so entries put into ReplacementServer.users() cannot clash.
 */
package com.dravadex.ZcomReader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

/** Quick login and registration (SOAP), Weibo settings and share chat, each from its screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountAndShareScreensTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Started once per class; the server-down test stops it and starts it again.
		ReplacementServer.start();
	}

	/** The menu's account item starts UserLoginActivity with a plain intent. */
	private static UserLoginActivity loginScreen() {
		return Robolectric.buildActivity(UserLoginActivity.class).setup().get();
	}

	/**
	 * Sets the text directly, with no key events or focus changes.
	 */
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	/** Clicks login and waits until the toast that answers it is shown. */
	private static String loginAnswer(UserLoginActivity login, String user, String password) {
		// Counting first lets the wait below end only on the toast this click causes, so the
		// latest toast is its answer.
		int toasts = ShadowToast.shownToastCount();
		type(login, R.id.editText1, user);
		type(login, R.id.editText2, password);
		click(login, R.id.login_landing_Button01);
		assertTrue(Screens.waitFor(() -> ShadowToast.shownToastCount() > toasts, 10000));
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void quickLoginStoresTheUserAndSaysSo() {
		ReplacementServer.users().put("quickreader", "pass1");
		UserLoginActivity login = loginScreen();
		// The first click shows the password as plain text and the second masks it again.
		click(login, R.id.login_displaypassword);
		assertTrue(login.passwordEdit.getTransformationMethod() instanceof HideReturnsTransformationMethod);
		click(login, R.id.login_displaypassword);
		assertTrue(login.passwordEdit.getTransformationMethod() instanceof PasswordTransformationMethod);

		assertEquals(login.getString(R.string.loginsuccess), loginAnswer(login, "quickreader", "pass1"));
		assertTrue(login.isFinishing());
		// A successful login stores name and password under "loginname" and "loginpass" and
		// finishes the screen.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(login);
		assertEquals("quickreader", prefs.getString("loginname", null));
		assertEquals("pass1", prefs.getString("loginpass", null));
	}

	@Test
	public void quickLoginRefusesEmptyFieldsWrongPasswordsAndSaysWhenTheServerIsDown() throws Exception {
		ReplacementServer.users().put("quickreader2", "pass2");
		UserLoginActivity login = loginScreen();
		assertEquals(login.getString(R.string.usernamenull), loginAnswer(login, "", "pass2"));
		// An empty name is refused before any request, so no progress dialog was ever created.
		assertNull(login.progressDialog);
		assertEquals(login.getString(R.string.loginwrong), loginAnswer(login, "quickreader2", "guess"));
		// Stopping the server makes the next login fail to connect. The finally block restarts it
		// so later tests still have a server even if the assertion fails.
		ReplacementServer.stop();
		try {
			assertEquals(login.getString(R.string.connectTimeout), loginAnswer(login, "quickreader2", "pass2"));
		} finally {
			ReplacementServer.start();
		}
		// The dialog from the earlier attempt is dismissed after the failure, and the screen stays
		// open for another try.
		assertFalse(login.progressDialog.isShowing());
		assertFalse(login.isFinishing());
	}

	@Test
	public void registerFromTheLoginScreenSendsTheNewUserAndStoresTheName() throws Exception {
		UserLoginActivity login = loginScreen();
		click(login, R.id.login_register_Button01);
		// Waits up to a second for the register screen and builds it from its intent; the login
		// screen finishes as it hands over.
		UserRegisterActivity register = (UserRegisterActivity) Screens.follow(login, 1000);
		assertTrue(login.isFinishing());
		click(register, R.id.register_displaypassword);
		assertTrue(register.passwordEdit.getTransformationMethod() instanceof HideReturnsTransformationMethod);

		type(register, R.id.register_username, "newreader");
		type(register, R.id.register_email, "new.reader@example.org");
		type(register, R.id.register_password, "pass3");
		click(register, R.id.register_Button01);
		assertTrue(Screens.waitFor(register::isFinishing, 10000));
		// The server's map holding the new password shows the request reached it.
		assertEquals("pass3", ReplacementServer.users().get("newreader"));
		assertEquals(register.getString(R.string.registerSuccess), ShadowToast.getTextOfLatestToast());
		assertEquals("newreader", PreferenceManager.getDefaultSharedPreferences(register).getString("loginname", null));
	}

	@Test
	public void registerTakesAnEmailWithALongOrUppercaseDomain() {
		UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
		type(register, R.id.register_username, "inforeader");
		// Mixed case and a four-letter top-level domain must pass the email check.
		type(register, R.id.register_email, "Info.Reader@Example.INFO");
		type(register, R.id.register_password, "pass6");
		click(register, R.id.register_Button01);
		assertTrue(Screens.waitFor(register::isFinishing, 10000));
		assertEquals("pass6", ReplacementServer.users().get("inforeader"));
	}

	@Test
	public void registerRefusesABadEmailAndReportsATakenName() {
		ReplacementServer.users().put("takenreader", "pass4");
		UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
		type(register, R.id.register_username, "takenreader");
		type(register, R.id.register_password, "pass5");
		type(register, R.id.register_email, "not-an-address");
		click(register, R.id.register_Button01);
		// A bad email is refused at once with no wait, and no dialog is created.
		assertEquals(register.getString(R.string.emailFail), ShadowToast.getTextOfLatestToast());
		assertNull(register.progressDialog);

		type(register, R.id.register_email, "taken@example.org");
		click(register, R.id.register_Button01);
		// The dialog closing marks the server's answer.
		assertTrue(Screens.waitFor(() -> !register.progressDialog.isShowing(), 10000));
		assertEquals(register.getString(R.string.registerFail), ShadowToast.getTextOfLatestToast());
		// The taken name keeps its first password, so the refused registration changed nothing.
		assertEquals("pass4", ReplacementServer.users().get("takenreader"));
	}

	@Test
	public void weiboSettingsShowTheBoundNameAndUnbind() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// commit writes synchronously, so the screen sees these values when it is created.
		prefs.edit().putString("screenName", "reader_on_weibo").putString("token", "t1")
				.putString("tokensecret", "s1").commit();
		WeiboControlActivity weibo = Robolectric.buildActivity(WeiboControlActivity.class).setup().get();
		assertEquals("reader_on_weibo", ((TextView) weibo.findViewById(R.id.textView_screenname)).getText().toString());

		click(weibo, R.id.button_zhuxiao);
		// Unbinding removes the token and its secret.
		assertNull(prefs.getString("token", null));
		assertNull(prefs.getString("tokensecret", null));
		assertEquals(weibo.getString(R.string.yiquxiaobangding), ShadowToast.getTextOfLatestToast());
		assertTrue(weibo.isFinishing());
	}

	private static ShareChatOnActivity shareScreen(String content) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareChatOnActivity.class);
		intent.putExtra("content", content);
		return Robolectric.buildActivity(ShareChatOnActivity.class, intent).setup().get();
	}

	@Test
	public void shareChatSearchesAndSendsTheNoteThroughTheClient() {
		ShareChatOnActivity share = shareScreen("A good read");
		click(share, R.id.button);
		// Only the started intent is checked; the search screen is not built.
		assertEquals(SearchActivity.class.getName(),
				shadowOf(share).getNextStartedActivity().getComponent().getClassName());

		click(share, R.id.sendButton);
		// Send wraps a share intent in a chooser; the note passed as the "content" extra becomes
		// EXTRA_TEXT.
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("A good read", sent.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(share.isFinishing());
	}

	@Test
	public void shareChatRefusesEmptyAndTooLongNotesAndCloses() {
		ShareChatOnActivity share = shareScreen("");
		click(share, R.id.sendButton);
		assertEquals(share.getString(R.string.fankuineirongkong), ShadowToast.getTextOfLatestToast());
		// new char[141] is 141 NUL characters, each replaced by 'x', giving a 141-character note
		// that must be refused.
		type(share, R.id.contentET, new String(new char[141]).replace('\0', 'x'));
		click(share, R.id.sendButton);
		assertEquals(share.getString(R.string.zuiduofasongzishu), ShadowToast.getTextOfLatestToast());
		// Neither refused send started an activity.
		assertNull(shadowOf(share).getNextStartedActivity());
		assertFalse(share.isFinishing());

		click(share, R.id.backbutton);
		assertTrue(share.isFinishing());
	}
}
