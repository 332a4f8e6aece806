package com.dravadex.ZcomReader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	@Test
	public void launcherReachesTheHomeScreenWithTheServersRecommendations() throws Exception {
		Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		CoverPageActivity cover = (CoverPageActivity) Screens.follow(splash, 10000);
		cover.findViewById(R.id.cover_but).performClick();
		final RecommendAndCategoryMagazineActivity3 home =
				(RecommendAndCategoryMagazineActivity3) Screens.follow(cover, 5000);

		assertTrue(Screens.waitFor(() -> home.recommendListView != null, 10000));
		assertEquals("Fashion", home.recommendLists.get(0).getCategoryname());
		assertTrue(home.recommendListView.getAdapter().getCount() > 1);
	}
}
