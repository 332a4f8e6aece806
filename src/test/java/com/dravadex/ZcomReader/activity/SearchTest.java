/*
 * Runs SearchActivity and SearchResultListActivity against ReplacementServer, which is started
 * once for the class. The tests cover tags, saved history, the query passed on to results, paging
 * of result series, re-querying through onNewIntent and the suggestions provider filled by the
 * results screen. One test stops the server to check the search screen's error view, restarting it
 * in a finally block so later tests still reach it.
 */
package com.dravadex.ZcomReader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.Screens;
import com.dravadex.ZcomReader.widget.LineLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	@Test
	public void searchScreenShowsTagsOffersHistoryAndSearches() throws Exception {
		// History is kept as a comma-terminated list, so "Byte,Wander," holds two entries,
		// matching the two offers the box shows.
		RuntimeEnvironment.getApplication().getSharedPreferences("history_strs", Context.MODE_PRIVATE).edit()
				.putString("history", "Byte,Wander,").commit();
		final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		assertTrue(Screens.waitFor(() -> search.findViewById(R.id.placesLayout) != null, 10000));
		LineLayout tags = (LineLayout) search.findViewById(R.id.placesLayout);
		// The server's answer gives five tag children in the LineLayout.
		assertEquals(5, tags.getChildCount());

		// focusing the box offers the earlier searches
		search.searchEdit.clearFocus();
		// Focus is cleared first so that requesting it is a real focus change, which opens the
		// history popup.
		search.searchEdit.requestFocus();
		assertTrue(search.searchEdit.isPopupShowing());
		assertEquals(2, search.searchEdit.getAdapter().getCount());

		// An empty box gives the sousuojieguobunengweikong toast instead of a search, and the
		// clear icon empties the box.
		search.findViewById(R.id.searchBtn).performClick();
		assertEquals(search.getString(R.string.sousuojieguobunengweikong), ShadowToast.getTextOfLatestToast());
		search.searchEdit.setText("Wan");
		search.findViewById(R.id.icon_clear).performClick();
		assertEquals("", search.searchEdit.getText().toString());

		search.searchEdit.setText("Wander");
		search.findViewById(R.id.searchBtn).performClick();
		assertEquals("Wander", shadowOf(search).getNextStartedActivity().getStringExtra("query"));

		// A tag click is handled through a posted step, so the looper is idled first. The search
		// button's "query" extra and SearchManager.QUERY are the same key.
		tags.getChildAt(1).findViewById(R.id.textLayout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent results = shadowOf(search).getNextStartedActivity();
		assertEquals(SearchResultListActivity.class.getName(), results.getComponent().getClassName());
		assertEquals("Byte", results.getStringExtra(SearchManager.QUERY));
	}

	@Test
	public void resultsListMatchesPageOnAndOpenASeries() throws Exception {
		Intent query = new Intent(RuntimeEnvironment.getApplication(), SearchResultListActivity.class)
				.putExtra("query", "o");
		ActivityController<SearchResultListActivity> controller =
				Robolectric.buildActivity(SearchResultListActivity.class, query).setup();
		final SearchResultListActivity results = controller.get();
		// five series match: a page of four, then the footer row fetches the last one
		assertTrue(Screens.waitFor(() -> results.subCategoryList != null
				&& results.subCategoryList.getCount() == 5 && results.subCategories.size() == 5, 10000));
		// With five matches the count label reads "5 results", and the query is appended to the
		// history as "o,".
		assertEquals("5 results for \"o\"", results.totalCountView.getText().toString());
		assertEquals("o,", results.getSharedPreferences("history_strs", Context.MODE_PRIVATE).getString("history", ""));

		// Row 4 is the series fetched by the footer row; its click passes scId "32" and scName
		// "Coastlines" as extras.
		shadowOf(results.subCategoryList).performItemClick(4);
		Intent series = shadowOf(results).getNextStartedActivity();
		assertEquals(MagazineListActivity.class.getName(), series.getComponent().getClassName());
		assertEquals("32", series.getStringExtra("scId"));
		assertEquals("Coastlines", series.getStringExtra("scName"));

		// A new ACTION_SEARCH intent reaches the same activity, which replaces the five results
		// with the single match for "byte".
		controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "byte"));
		assertTrue(Screens.waitFor(() -> results.subCategoryList != null && results.subCategoryList.getCount() == 1, 10000));
		assertEquals("Byte Monthly", results.subCategories.get(0).getSname());
		assertEquals("1 results for \"byte\"", results.totalCountView.getText().toString());
	}

	@Test
	public void suggestionsOfferTheQueriesTheResultsScreenSaved() throws Exception {
		Robolectric.buildActivity(SearchResultListActivity.class, new Intent(Intent.ACTION_SEARCH)
				.putExtra(SearchManager.QUERY, "Wander")).setup();
		// The URI is built from the provider's authority and the standard suggestion path. "Wan"
		// is passed as the selection argument, as the search framework passes typed text.
		final Uri suggest = Uri.parse("content://com.dravadex.ZcomReader.SearchSuggestionSampleProvider/"
				+ SearchManager.SUGGEST_URI_PATH_QUERY);
		final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		final String[] found = new String[1];
		assertTrue(Screens.waitFor(() -> {
			// Polled until a row appears, since the results screen saves "Wander" to the provider
			// only once it has run. The first row's SUGGEST_COLUMN_QUERY must be the full query.
			Cursor cursor = resolver.query(suggest, null, null, new String[] {"Wan"}, null);
			if (cursor.moveToFirst()) {
				found[0] = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY));
			}
			cursor.close();
			return found[0] != null;
		}, 10000));
		assertEquals("Wander", found[0]);
	}

	@Test
	public void emptyAnswersShowTheirMessages() throws Exception {
		// With the server stopped, the search screen's request fails and shows error_message. The
		// finally block restarts the server even if the wait fails.
		ReplacementServer.stop();
		try {
			final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
			assertTrue(Screens.waitFor(() -> search.findViewById(R.id.error_message) != null, 10000));
		} finally {
			ReplacementServer.start();
		}
		// A query with no match shows the notfindsearchresult view with the query quoted.
		final SearchResultListActivity results = Robolectric.buildActivity(SearchResultListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SearchResultListActivity.class).putExtra("query", "zzz"))
				.setup().get();
		assertTrue(Screens.waitFor(() -> results.findViewById(R.id.notfindsearchresult) != null, 10000));
		assertEquals("No results for \"zzz\"",
				((TextView) results.findViewById(R.id.notfindsearchresult)).getText().toString());
	}
}
