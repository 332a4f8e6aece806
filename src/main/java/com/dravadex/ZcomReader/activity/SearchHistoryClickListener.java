/*
 * When a history entry is clicked, sends its query string as the message obj to the search
 * activity's tagHandler, which then runs that search.
 */
package com.dravadex.ZcomReader.activity;

import android.os.Message;
import android.view.View;

final class SearchHistoryClickListener implements View.OnClickListener {
    final String query;

    final SearchActivity activity;

    SearchHistoryClickListener(final SearchActivity activity, final String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final void onClick(View v) {
        Message msg = new Message();
        msg.obj = query;
        activity.tagHandler.sendMessage(msg);
    }
}
