/*
 * Exercises the magazine reader under Robolectric with native graphics, so drawn pixels are real.
 * openMagazine fetches a package over HTTP from ReplacementServer, which is started once for the
 * class, unpacks it under the application's root directory, saves its row and builds
 * ArticleCurlPageActivity. Each test then follows the screens that activity starts: deliver hands
 * each started intent to a new or re-delivered activity, while drag, tap, key and scroll send
 * input. Results are read back from views, preferences, DAOs and Robolectric shadows, and by
 * comparing the centre pixel of a drawn view with that of an unpacked image file.
 */
package com.dravadex.ZcomReader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.Screens;
import com.dravadex.ZcomReader.ZcomReaderApplication;
import com.dravadex.ZcomReader.base.net.callback.BitmapLoader;
import com.dravadex.ZcomReader.base.zoomimage.ImageViewTouch;
import com.dravadex.ZcomReader.config.ThemeColors;
import com.dravadex.ZcomReader.database.DatabaseHelper;
import com.dravadex.ZcomReader.database.MagazineDao;
import com.dravadex.ZcomReader.service.MusicService;
import com.dravadex.ZcomReader.utils.prefs.PreferenceHelper;
import com.dravadex.ZcomReader.utils.zip.ZipUtils;
import com.dravadex.ZcomReader.vo.MagazineVO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubserver.ReplacementServer;

/** The reader's jobs on magazines downloaded from the replacement server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	/**
	 * Downloads and unpacks the magazine's package and stores its row, as the download service
	 * does, then opens it from the bookshelf (RecommendAndCategoryMagazineActivity3.openArticle).
	 */
	private static ActivityController<ArticleCurlPageActivity> openMagazine(int magId, String name) throws Exception {
		// REPLACE_EXISTING is needed because createTempFile has already created the empty file,
		// and Files.copy would otherwise fail with FileAlreadyExistsException.
		File zip = File.createTempFile("mag", ".zip");
		try (InputStream in = new URL("http://pkg.dl.reader.example/zip/" + magId + ".zip").openStream()) {
			Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		ZcomReaderApplication app = (ZcomReaderApplication) RuntimeEnvironment.getApplication();
		// The package is unpacked to rootDir/magId, for example rootDir/1105; later asserts read
		// files such as 1105/articlemisc/cover/1105.jpg from there.
		ZipUtils.unzip(zip.getPath(), app.getRootDir() + File.separator + magId);
		MagazineVO magazine = new MagazineVO();
		magazine.setId(magId);
		magazine.setName(name);
		// State 3 is the same value ScanResultTest writes through updateState before its row
		// button switches to the reading label.
		magazine.setDownloadState(3);
		new MagazineDao(new DatabaseHelper(app)).save(magazine);

		// The extras carry the magazine both as a Parcelable and as separate id and name fields,
		// start at index 0 and pass flag 500. setup() then runs the activity through create, start
		// and resume.
		Intent intent = new Intent(app, ArticleCurlPageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("MagVO", magazine);
		bundle.putInt("magId", magId);
		bundle.putString("magName", name);
		bundle.putInt("index", 0);
		bundle.putInt("flag", 500);
		intent.putExtras(bundle);
		return Robolectric.buildActivity(ArticleCurlPageActivity.class, intent).setup();
	}

	/**
	 * Starts the activity the given one started, as Android does: a singleTask screen that is
	 * already open gets the intent through onNewIntent.
	 */
	private static Activity deliver(Activity from, ActivityController<?> open) throws Exception {
		// Takes the oldest intent the activity started that has not yet been consumed, so each
		// call uses up one started intent.
		Intent next = shadowOf(from).getNextStartedActivity();
		ActivityInfo info = from.getPackageManager().getActivityInfo(next.getComponent(), 0);
		// Re-delivery happens only if the manifest declares the target singleTask and the target
		// is the class held by the given controller. Any other open activity is not tracked, so
		// the target is built fresh.
		if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
				&& open.get().getClass().getName().equals(next.getComponent().getClassName())) {
			// newIntent calls onNewIntent on the existing instance. The catalog test relies on
			// this to land back on the same reader with its label at 4/5.
			return open.newIntent(next).get();
		}
		return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
	}

	/** A finger on the view from fromX to toX (view coordinates), halfway down. */
	private static void drag(Activity activity, View view, float fromX, float toX) {
		int[] at = new int[2];
		// The activity dispatches in window coordinates, so the view's offset in the window is
		// added to every x and to the mid-height y.
		view.getLocationInWindow(at);
		float y = at[1] + view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + fromX, y, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten ACTION_MOVE events 5 ms apart move evenly between the two points. For example,
			// fromX 470 and toX 230 give 446, 422 and so on down to 230, and ACTION_UP follows at
			// t+60.
			activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 5 * i, MotionEvent.ACTION_MOVE, at[0] + fromX + (toX - fromX) * i / 10, y, 0));
		}
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, at[0] + toX, y, 0));
		// Idling the main looper runs whatever the gesture posted, so the asserts that follow see
		// its effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void tap(Activity activity, View view) {
		// With fromX equal to toX, all twelve events sit at the view's centre, giving a 60 ms
		// press without movement.
		drag(activity, view, view.getWidth() / 2f, view.getWidth() / 2f);
	}

	private static void key(Activity activity, int code) {
		// Sends only ACTION_DOWN; the looper is idled so the page turn the key starts has run
		// before the caller asserts.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts the view shows, one a line. */
	private static String texts(View view) {
		// A TextView, including subclasses such as Button, contributes its own text and is not
		// descended into. Any other non-group view contributes nothing.
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "\n";
		}
		String all = "";
		// The instanceof check sits in the loop condition, so a plain View ends the loop at once
		// and gives an empty string.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			all += texts(((ViewGroup) view).getChildAt(i));
		}
		return all;
	}

	/**
	 * A slow finger up the article and off: images load for the rows on screen when scrolling
	 * stops (the first load, 500 ms after the page is built, may come before Robolectric's slower
	 * first layout).
	 */
	private static void scroll(View list) {
		long t = SystemClock.uptimeMillis();
		float x = list.getWidth() / 2f, y = list.getHeight() / 2f;
		// Events go straight to the list in its own coordinates. The finger moves 40 px up over
		// 1000 ms and lifts at 2000 ms of event time, leaving the list at rest.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - 40, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - 40, 0));
	}

	/** Waits until the page shows its article, letting frames pass so that it is laid out. */
	private static ListView article(ArticleContentViewPageActivity content, int page) {
		assertTrue(Screens.waitFor(() -> {
			// Each poll advances the main looper by 20 ms of virtual time, giving the page time to
			// build and lay out its ListView.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			return content.pageViews[page].getChildAt(0) instanceof ListView;
		}, 5000));
		// Fails through the assertion if page's first child is not a ListView within the wait.
		return (ListView) content.pageViews[page].getChildAt(0);
	}

	private static int drawnCentre(View view) {
		// The view must already be laid out, since createBitmap rejects a zero width or height.
		// Native graphics mode makes the drawn pixel comparable with one decoded from a file.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
	}

	private static int fileCentre(String path) {
		// decodeFile returns null for a missing or unreadable file, so a wrong path shows up as a
		// NullPointerException on the next call.
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	@Test
	public void pageFlipTurnsBySwipeAndKeysWithSoundAndOpensCatalogAndText() throws Exception {
		ZcomReaderApplication app = (ZcomReaderApplication) RuntimeEnvironment.getApplication();
		// With the sound preference on, a page turn starts MusicService. MediaInfo(400, 0) gives
		// the raw sound a 400 ms duration and no preparation delay, so ShadowMediaPlayer can
		// prepare and play it.
		new PreferenceHelper(app).putBoolean("z_settings_sound", true);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.fanye),
				new ShadowMediaPlayer.MediaInfo(400, 0));
		ArticleCurlPageActivity curl = openMagazine(1105, "Style Weekly").get();
		View page = curl.findViewById(R.id.curl);
		TextView label = (TextView) curl.findViewById(R.id.article_page_TextView01);
		Screens.snapshot(curl, "reader-curl-cover");
		// Four pages: the cover first, then what the last assertion shows as three article ids.
		assertEquals("1/4", label.getText().toString());
		assertEquals(fileCentre(app.getRootDir() + "/1105/articlemisc/cover/1105.jpg"), drawnCentre(page));

		// A leftward drag over half the width, starting 10 px inside the right edge (470 to 230
		// for a 480 px page), turns to page 2. That page's centre pixel must match the first
		// article's image.
		drag(curl, page, page.getWidth() - 10, page.getWidth() - 10 - page.getWidth() / 2f);
		assertEquals("2/4", label.getText().toString());
		assertEquals(curl.getString(R.string.yueduquanwen), ((TextView) curl.findViewById(R.id.goArticle_Button01)).getText().toString());
		assertEquals(fileCentre(app.getRootDir() + "/1105/articlemisc/110501/110501.jpg"), drawnCentre(page));
		// Robolectric records service starts rather than running them, so the test builds
		// MusicService itself with the recorded intent. The create listener captures the player it
		// makes, so isPlaying can be checked.
		Intent sound = shadowOf(curl).getNextStartedService();
		assertEquals(MusicService.class.getName(), sound.getComponent().getClassName());
		final MediaPlayer[] player = new MediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
		Robolectric.buildService(MusicService.class, sound).create().startCommand(0, 1);
		assertTrue(player[0].isPlaying());

		// Volume down turns forward and volume up turns back. 300 ms of virtual time pass between
		// the two keys, as between the forward keys in the zoom test.
		key(curl, KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals("3/4", label.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		key(curl, KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals("2/4", label.getText().toString());

		curl.findViewById(R.id.article_catalog_LinearLayout01).performClick();
		Intent catalog = shadowOf(curl).getNextStartedActivity();
		assertEquals(ArticleCatalogActivity.class.getName(), catalog.getComponent().getClassName());
		// The catalog is opened with flag 300, while the reader itself was opened with flag 500.
		assertEquals(300, catalog.getIntExtra("flag", 0));

		// This is a real wall-clock pause; the looper idles above advance only virtual time.
		Thread.sleep(350);
		tap(curl, curl.findViewById(R.id.goarticle_click_FrameLayout01));
		Intent text = shadowOf(curl).getNextStartedActivity();
		assertEquals(ArticleContentViewPageActivity.class.getName(), text.getComponent().getClassName());
		// With the label at 2/4, the text screen opens at index 1 and receives all three article
		// ids.
		assertEquals(1, text.getIntExtra("index", 0));
		assertEquals(3, text.getExtras().getParcelableArrayList("articleAllID").size());
	}

	@Test
	public void magazineWithAnEmptyArticleListShowsItsCover() throws Exception {
		ZcomReaderApplication app = (ZcomReaderApplication) RuntimeEnvironment.getApplication();
		ActivityController<ArticleCurlPageActivity> full = openMagazine(1105, "Style Weekly");
		// The article list is overwritten with an empty root element, and a second activity is
		// built from the first one's intent. The expected result is a single page, 1/1, that still
		// draws the cover.
		Files.write(new File(app.getRootDir() + "/1105/articlelist/1105.xml").toPath(), "<articles></articles>".getBytes());
		ArticleCurlPageActivity curl = Robolectric.buildActivity(ArticleCurlPageActivity.class, full.getIntent()).setup().get();
		assertEquals("1/1", ((TextView) curl.findViewById(R.id.article_page_TextView01)).getText().toString());
		assertEquals(fileCentre(app.getRootDir() + "/1105/articlemisc/cover/1105.jpg"), drawnCentre(curl.findViewById(R.id.curl)));
	}

	@Test
	public void catalogRowOpensItsPageAndTheStarTogglesTheFavourite() throws Exception {
		ActivityController<ArticleCurlPageActivity> curl = openMagazine(2102, "Byte Monthly");
		curl.get().findViewById(R.id.article_catalog_LinearLayout01).performClick();
		ArticleCatalogActivity catalog = (ArticleCatalogActivity) deliver(curl.get(), curl);
		ListView list = (ListView) catalog.findViewById(R.id.artListContent);
		Screens.snapshot(catalog, "reader-catalog");
		assertEquals(3, list.getAdapter().getCount());
		// Rows are read in adapter order: row 1 of magazine 2102 is titled "The battery", and row
		// 0 is stored as favourite 210201.
		assertEquals("The battery", ((TextView) list.getChildAt(1).findViewById(R.id.articleTitle)).getText().toString());

		ImageView star = (ImageView) list.getChildAt(0).findViewById(R.id.bookmarkstip);
		// The first click adds the favourite and switches the star drawable. The second click asks
		// for confirmation, and only the dialog's positive button (button1) removes it.
		list.getChildAt(0).findViewById(R.id.artlist_linearLayout4).performClick();
		assertEquals(R.drawable.star_2, shadowOf(star.getDrawable()).getCreatedFromResId());
		assertEquals("Inside a phone", catalog.favoriteDao.getFavorite(210201).getTitle());
		list.getChildAt(0).findViewById(R.id.artlist_linearLayout4).performClick();
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		Screens.snapshot(catalog, "reader-catalog");
		// The star is looked up again from the current row 0 rather than reused, since the list
		// may hold a new row view after the change.
		star = (ImageView) list.getChildAt(0).findViewById(R.id.bookmarkstip);
		assertEquals(R.drawable.star_1, shadowOf(star.getDrawable()).getCreatedFromResId());
		assertEquals(0, catalog.favoriteDao.getFavorites().size());

		// Clicking catalog row 1 starts the reader again; deliver re-delivers it to the open
		// reader, whose label must then read 4/5.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Activity page = deliver(catalog, curl);
		assertEquals("4/5", ((TextView) page.findViewById(R.id.article_page_TextView01)).getText().toString());
	}

	@Test
	public void articleTextPagesAndItsFontNightBookmarkCatalogShareAndImageWork() throws Exception {
		ZcomReaderApplication app = (ZcomReaderApplication) RuntimeEnvironment.getApplication();
		ActivityController<ArticleCurlPageActivity> curl = openMagazine(1105, "Style Weekly");
		// The button is clicked twice with the looper idled in between before deliver takes a
		// started intent. deliver builds the text screen as a new activity unless the manifest
		// makes it singleTask and it is the controller's class.
		curl.get().findViewById(R.id.goArticle_Button01).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		curl.get().findViewById(R.id.goArticle_Button01).performClick();
		ArticleContentViewPageActivity content = (ArticleContentViewPageActivity) deliver(curl.get(), curl);
		ListView list = article(content, 0);
		String fig = app.getRootDir() + "/1105/articlemisc/110501/fig.jpg";
		// Scrolling brings the list to rest, which makes the visible rows load their images. The
		// wait ends once BitmapLoader holds fig.jpg, and only then is row 2's drawable checked for
		// a 120 px intrinsic height.
		scroll(list);
		assertTrue(Screens.waitFor(() -> BitmapLoader.getInstance().isCached(fig), 3000));
		assertEquals(4, list.getChildCount());
		assertTrue(texts(list).startsWith("Spring preview\n"));
		assertTrue(texts(list).contains("Light jackets are back."));
		assertEquals(120, ((ImageView) list.getChildAt(2).findViewById(R.id.content_imageView1)).getDrawable().getIntrinsicHeight());

		content.findViewById(R.id.change_text_size).performClick();
		View sizes = shadowOf(app).getLatestPopupWindow().getContentView();
		// The popup's content is measured and laid out by hand at 480 by 100, so the seek bar has
		// a width to touch at its right end. The test expects that touch to store font size 30.
		sizes.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		sizes.layout(0, 0, 480, 100);
		View seekBar = sizes.findViewById(R.id.settings_font);
		long t = SystemClock.uptimeMillis();
		seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, seekBar.getWidth() - 1, 10, 0));
		seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, seekBar.getWidth() - 1, 10, 0));
		assertEquals(30, new PreferenceHelper(app).getInt("fontsize", 0));
		// Night mode is stored as the readermode preference. The paragraph row must then show the
		// 30 px size and ThemeColors entry 11 as its text colour.
		content.findViewById(R.id.read_mode).performClick();
		assertTrue(new PreferenceHelper(app).getBoolean("readermode", false));
		Screens.snapshot(content, "reader-article-night");
		TextView paragraph = (TextView) list.getChildAt(1);
		assertEquals(30f, paragraph.getTextSize(), 0.1f);
		assertEquals(ThemeColors.colorForIndex(11), paragraph.getCurrentTextColor());

		// Unlike the catalog star, this toggle removes the favourite on the second click without
		// any dialog.
		content.findViewById(R.id.collect_lay).performClick();
		assertEquals("Spring preview", content.favoriteDao.getFavorite(110501).getTitle());
		content.findViewById(R.id.collect_lay).performClick();
		assertEquals(0, content.favoriteDao.getFavorites().size());

		// The catalog opened from the text screen gets flag 304. The share dialog's texts must
		// include the magazine name and its link.
		content.findViewById(R.id.read_nav).performClick();
		assertEquals(304, shadowOf(content).getNextStartedActivity().getIntExtra("flag", 0));
		content.findViewById(R.id.read_share_lay).performClick();
		String shared = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		assertTrue(shared, shared.contains("Style Weekly") && shared.contains("http://www.magazine-reader.example/m/x/1105/"));
		// The dialog is dismissed so it does not stay open over the screen for the image click and
		// swipes that follow.
		ShadowDialog.getLatestDialog().dismiss();

		list.getChildAt(2).findViewById(R.id.content_imageView1).performClick();
		Intent zoom = shadowOf(content).getNextStartedActivity();
		// Clicking an image starts the zoom screen with the paths of the article's images; article
		// 110501 has only fig.jpg.
		assertEquals(Arrays.asList(fig), zoom.getStringArrayListExtra("zoompathlist"));

		// A right-to-left drag across the pager shows page 1's article, and the reverse drag
		// returns to page 0.
		drag(content, content.viewPager, content.viewPager.getWidth() - 10, 10);
		assertTrue(texts(article(content, 1)).startsWith("Street style\n"));
		drag(content, content.viewPager, 10, content.viewPager.getWidth() - 10);
		assertTrue(texts(article(content, 0)).startsWith("Spring preview\n"));
	}

	@Test
	public void imageZoomPagesWithItsGalleryZoomsHidesItsBarsAndSavesOnlyWhatIsWritten() throws Exception {
		ZcomReaderApplication app = (ZcomReaderApplication) RuntimeEnvironment.getApplication();
		ActivityController<ArticleCurlPageActivity> curl = openMagazine(2102, "Byte Monthly");
		// Three forward turns with 300 ms of virtual time after each; the text screen is then
		// opened and its page 1 row 2 image is clicked.
		for (int i = 0; i < 3; i++) {
			key(curl.get(), KeyEvent.KEYCODE_VOLUME_DOWN);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		}
		curl.get().findViewById(R.id.goArticle_Button01).performClick();
		ArticleContentViewPageActivity content = (ArticleContentViewPageActivity) deliver(curl.get(), curl);
		article(content, 1).getChildAt(2).findViewById(R.id.content_imageView1).performClick();
		ViewPagerActivity zoom = (ViewPagerActivity) deliver(content, curl);
		String dir = app.getRootDir() + "/2102/articlemisc/210202/";
		// Article 210202 has two images, so the zoom screen gets both paths in order.
		assertEquals(Arrays.asList(dir + "fig.jpg", dir + "p3.jpg"), zoom.zoomPaths);
		ImageViewTouch first = (ImageViewTouch) zoom.viewPager.findViewWithTag(0);
		// Waits until the first page has decoded its 200 px wide image and the gallery's second
		// thumbnail has a drawable.
		assertTrue(Screens.waitFor(() -> first.getDrawable().getIntrinsicWidth() == 200
				&& ((ImageView) zoom.gallery.getChildAt(1).findViewById(R.id.zoomimage)).getDrawable() != null, 5000));
		Screens.snapshot(zoom, "reader-zoom");

		View bars = zoom.findViewById(R.id.top_bar);
		// The bars hide on their own; a tap on the image shows them again after 400 ms of virtual
		// time.
		assertTrue(Screens.waitFor(() -> bars.getVisibility() == View.GONE, 5000));
		tap(zoom, first);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(View.VISIBLE, bars.getVisibility());

		long t = SystemClock.uptimeMillis();
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
		for (int i = 0; i < 4; i++) {
			// i / 2 gives down times t, t, t+100, t+100, and event times run t to t+150. This
			// makes two quick taps at (100, 100), which must zoom the image to scale 2.
			first.dispatchTouchEvent(MotionEvent.obtain(t + 100 * (i / 2), t + 50 * i, actions[i], 100, 100, 0));
		}
		assertEquals(2f, first.getScale(), 0.01f);
		// While the image is zoomed, the swipe leaves the pager on item 0. Choosing gallery item 1
		// then moves the pager, selects the thumbnail, resets the first image to scale 1 and
		// toasts last_image.
		drag(zoom, zoom.viewPager, zoom.viewPager.getWidth() - 10, 10);
		assertEquals(0, zoom.viewPager.getCurrentItem());
		zoom.gallery.performItemClick(zoom.gallery.getChildAt(1), 1, 1);
		assertEquals(1, zoom.viewPager.getCurrentItem());
		assertEquals(1, zoom.gallery.getSelectedItemPosition());
		assertEquals(1f, first.getScale(), 0.01f);
		assertEquals(zoom.getString(R.string.last_image), ShadowToast.getTextOfLatestToast());

		File saved = new File(Environment.getExternalStorageDirectory(), "zcomimage/p3.jpg");
		File blocker = saved.getParentFile();
		// A plain file is made at the zcomimage directory's path, so the image cannot be written
		// there. The first save must then show no toast within the 500 ms wait, which always runs
		// its full length because its condition is always false.
		blocker.createNewFile();
		int toasts = ShadowToast.shownToastCount();
		zoom.findViewById(R.id.save_imageButton1).performClick();
		Screens.waitFor(() -> false, 500);
		assertEquals(toasts, ShadowToast.shownToastCount());
		blocker.delete();
		zoom.findViewById(R.id.save_imageButton1).performClick();
		assertTrue(Screens.waitFor(() -> ShadowToast.shownToastCount() > toasts, 3000));
		assertEquals(zoom.getString(R.string.is_saved), ShadowToast.getTextOfLatestToast());
		// Once the blocking file is removed, the save toasts is_saved and writes a copy the same
		// length as the source image.
		assertEquals(new File(dir + "p3.jpg").length(), saved.length());
	}
}
