/*
 * Recent-search suggestion provider: the constructor hands AUTHORITY and query-only database mode
 * to the Android base class, which then stores and returns past queries.
 */
package com.dravadex.ZcomReader.provider;

import android.content.SearchRecentSuggestionsProvider;

public class SearchSuggestionSampleProvider extends SearchRecentSuggestionsProvider{
	public final static String AUTHORITY = "com.dravadex.ZcomReader.SearchSuggestionSampleProvider";  
    public final static int MODE = DATABASE_MODE_QUERIES;
    

    public SearchSuggestionSampleProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }
}
