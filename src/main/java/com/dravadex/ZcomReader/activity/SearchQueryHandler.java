/*
 * Handler for the search screen that turns a message whose obj is a query string into a launch of
 * the result list, with that query passed as SearchManager.QUERY.
 */
package com.dravadex.ZcomReader.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class SearchQueryHandler extends Handler {
    final SearchActivity activity;

    SearchQueryHandler(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        final String key = (String) msg.obj;
        // msg.obj must be a non-null String; blank or whitespace-only queries start nothing.
        if (!key.trim().equals("")) {
            Intent intent = new Intent(activity, SearchResultListActivity.class);
            intent.putExtra(SearchManager.QUERY, key);
            // Started for a result with request code 0.
            activity.startActivityForResult(intent, 0);
        }
        super.handleMessage(msg);
    }
}
