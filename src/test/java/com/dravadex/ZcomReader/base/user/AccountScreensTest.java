/*
 * Exercises the login, registration and person-centre screens under Robolectric against a stub
 * server, started once for the class, whose user table the tests fill and read. Most tests go
 * through the screens' buttons and read the answer from the latest toast. The error-result tests
 * instead build a UserInfo and a progress dialog by hand, run LoginTask or RegisterTask directly
 * and wait for the dialog to close. The person-centre test plays gallery, crop and camera results
 * back through ShadowActivity.
 */
package com.dravadex.ZcomReader.base.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

/** The account screens of base/user: login (/ulog), registration (/ureg) and the person centre. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	/**
	 * Sets the text of the EditText with the given id on that screen.
	 */
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	/** Types the user and password, clicks login and waits for the toast that answers. */
	private static String loginAnswer(LoginActivity login, String user, String password) {
		// Toasts are counted first, so only a toast shown after the click ends the wait, which
		// lasts up to 10 seconds.
		int toasts = ShadowToast.shownToastCount();
		type(login, R.id.username, user);
		type(login, R.id.password1, password);
		click(login, R.id.loginbutton);
		assertTrue(Screens.waitFor(() -> ShadowToast.shownToastCount() > toasts, 10000));
		return ShadowToast.getTextOfLatestToast();
	}

	private static LoginActivity loginScreen() {
		// setup() takes the activity through create, start and resume before it is handed back.
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	@Test
	public void accountLoginStoresTheUserAndCloses() {
		ReplacementServer.users().put("accountreader", "pass6");
		LoginActivity login = loginScreen();
		// The server knows this user and password, so the welcome toast comes back, the screen
		// finishes and the user name is saved in the "user" preferences.
		assertEquals("Welcome, accountreader", loginAnswer(login, "accountreader", "pass6"));
		assertTrue(login.isFinishing());
		// The progress dialog was made for the request and has been closed again.
		assertFalse(login.progressDialog.isShowing());
		assertEquals("accountreader", login.getSharedPreferences("user", Activity.MODE_PRIVATE)
				.getString("userName", null));
	}

	@Test
	public void accountLoginRefusesShortFieldsAndShowsTheServersRefusal() {
		ReplacementServer.users().put("accountreader2", "pass7");
		LoginActivity login = loginScreen();
		// The screen refuses a two-letter user name: a toast answers, yet progressDialog stays
		// null.
		loginAnswer(login, "ab", "pass7");
		assertNull(login.progressDialog);
		// The same holds for a two-letter password.
		loginAnswer(login, "accountreader2", "pa");
		assertNull(login.progressDialog);
		// Only the well-formed attempt gets the server's refusal as its toast; nothing is saved
		// and the screen stays open.
		assertEquals("Wrong user name or password", loginAnswer(login, "accountreader2", "guess"));
		assertFalse(login.isFinishing());
		assertNull(login.getSharedPreferences("user", Activity.MODE_PRIVATE).getString("userName", null));
	}

	@Test
	public void accountLoginRefusedWithAnErrorResultClosesTheDialogAndSaysWhy() {
		LoginActivity login = loginScreen();
		// The task runs with an empty user name and a dialog already showing, without going
		// through the button.
		login.user = new UserInfo();
		login.user.setUsername("");
		login.user.setPassword("pass11");
		login.progressDialog = ProgressDialog.show(login, null, "", true);
		new LoginTask(new LoginClickListener(login), "").run();
		// The error answer must dismiss the dialog and put the status, 400, in a toast while the
		// screen stays open.
		assertTrue(Screens.waitFor(() -> !login.progressDialog.isShowing(), 5000));
		assertEquals("The server could not answer (400)", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
	}

	/**
	 * UserHelper's e-mail pattern is a hidden string of the first commit; as written it refuses
	 * every address, so the screen's checks stop the registration before it is sent.
	 */
	@Test
	public void accountRegistrationIsCheckedByUserHelperAsWritten() throws Exception {
		LoginActivity login = loginScreen();
		// The view with id button on the login screen opens RegisterActivity.
		click(login, R.id.button);
		RegisterActivity register = (RegisterActivity) Screens.follow(login, 1000);
		type(register, R.id.username, "formreader");
		type(register, R.id.password1, "pass8");
		type(register, R.id.password2, "pass9");
		type(register, R.id.email, "form.reader@mail.example");
		int toasts = ShadowToast.shownToastCount();
		// The first click has mismatched passwords and the second has matching ones. Together they
		// give exactly two new toasts, still no progress dialog and no stored user.
		click(register, R.id.register);
		type(register, R.id.password2, "pass8");
		click(register, R.id.register);
		assertEquals(toasts + 2, ShadowToast.shownToastCount());
		assertNull(register.progressDialog);
		assertNull(ReplacementServer.users().get("formreader"));

		// Cancel closes the registration screen.
		click(register, R.id.cancel);
		assertTrue(register.isFinishing());
	}

	/** What the register button starts once the checks pass: RegisterTask and its result. */
	@Test
	public void accountRegistrationTaskReachesTheServerAndCloses() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		register.user = new UserInfo();
		register.user.setUsername("taskreader");
		register.user.setPassword("pass10");
		register.user.setConfirmPassword("pass10");
		register.user.setEmail("task.reader@mail.example");
		// The hash is built from the user name and password with UserHelper.hashPassword.
		register.user.setHash(UserHelper.hashPassword("taskreader", "pass10"));
		new RegisterTask(new RegisterClickListener(register)).run();
		assertTrue(Screens.waitFor(register::isFinishing, 5000));
		// The stub server stores the plain password under the new user name, and the screen
		// finishes after the "Registered" toast.
		assertEquals("pass10", ReplacementServer.users().get("taskreader"));
		assertEquals("Registered", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void accountRegistrationRefusedWithAnErrorResultClosesTheDialogAndSaysWhy() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		register.user = new UserInfo();
		// Mirrors the login error test: an empty user name and a dialog already showing.
		register.user.setUsername("");
		register.user.setPassword("pass12");
		register.user.setConfirmPassword("pass12");
		register.progressDialog = ProgressDialog.show(register, null, "", true);
		new RegisterTask(new RegisterClickListener(register)).run();
		assertTrue(Screens.waitFor(() -> !register.progressDialog.isShowing(), 5000));
		assertEquals("The server could not answer (400)", ShadowToast.getTextOfLatestToast());
		assertFalse(register.isFinishing());
	}

	@Test
	public void personCentreTakesTheAvatarFromTheGalleryOrTheCamera() throws Exception {
		LoginActivity login = loginScreen();
		// The view with id forgetPassWord leads to PersonCentered.
		click(login, R.id.forgetPassWord);
		PersonCentered centre = (PersonCentered) Screens.follow(login, 1000);
		ShadowActivity screen = shadowOf(centre);

		click(centre, R.id.headIcon);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Choosing the gallery closes the chooser dialog and starts an ACTION_PICK.
		dialog.findViewById(R.id.gallery).performClick();
		assertFalse(dialog.isShowing());
		Intent pick = screen.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// This returns a picked image, and the screen answers with a crop request for that same
		// URI.
		screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		Screens.waitFor(() -> false, 0);
		ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(picked, crop.intent.getData());

		Bitmap avatar = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		// The crop result carries the bitmap under "data", and that same object must become the
		// head icon's drawable.
		screen.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", avatar));
		assertTrue(Screens.waitFor(() -> centre.headIcon.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) centre.headIcon.getDrawable()).getBitmap() == avatar, 5000));

		// the manifest's target; Robolectric, given no manifest file, assumes 24 and converts file:
		// URIs through a media scan it can't run
		centre.getApplicationInfo().targetSdkVersion = 30;
		click(centre, R.id.headIcon);
		// The camera choice starts an image capture whose EXTRA_OUTPUT URI names where the photo
		// goes.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.camera).performClick();
		Intent capture = screen.getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The capture result has no data, so the screen asks to crop the photo at the output URI.
		screen.receiveResult(capture, Activity.RESULT_OK, null);
		Screens.waitFor(() -> false, 0);
		assertEquals(photo, screen.getNextStartedActivityForResult().intent.getData());
		// With no crop result yet, avatarBitmap still holds the gallery avatar.
		assertSame(avatar, centre.avatarBitmap);
	}
}
