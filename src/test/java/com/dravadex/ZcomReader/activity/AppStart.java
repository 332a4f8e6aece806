package com.dravadex.ZcomReader.activity;

import android.app.Activity;
import android.content.Intent;

import com.dravadex.ZcomReader.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.ReplacementServer;

/**
 * The start command (README): starts the replacement server and the app from its launcher, as
 * Android would, follows each activity the one before starts (splash, cover page, home screen)
 * and saves a picture of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	@Test
	public void runFromLauncher() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.dravadex.ZcomReader");
		Activity screen = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		Screens.snapshot(screen, "1-" + screen.getClass().getSimpleName());
		for (int i = 2; i <= 3; i++) {
			screen = Screens.follow(screen, 15000);
			final Activity shown = screen;
			// Lets the screen fetch and show what it loads, then draws it.
			Screens.waitFor(() -> shown instanceof CoverPageActivity
					? ((CoverPageActivity) shown).coverPage != null && ((CoverPageActivity) shown).coverImage.getDrawable() != null
					: ((RecommendAndCategoryMagazineActivity3) shown).recommendListView != null, 8000);
			Screens.waitFor(() -> false, 1500);
			Screens.snapshot(screen, i + "-" + screen.getClass().getSimpleName());
			System.out.println("screen " + i + ": " + screen.getClass().getSimpleName());
		}
	}
}
