/*
 * Opens search results for the text in the search box. It checks the network first, then that the
 * query is not blank. Whitespace-only input is rejected with a toast. An accepted query is passed
 * untrimmed under the "query" extra, and SearchResultListActivity is started for a result with
 * request code 0.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.utils.SystemInfoUtils;

final class SearchSubmitClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchSubmitClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if (!SystemInfoUtils.isNetworkAvailable(this.activity)) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.netwrongdialogcontent), Toast.LENGTH_LONG).show();
            return;
        }
        String query = this.activity.searchEdit.getText().toString();
        if (query.trim().equals("")) {
            Toast.makeText(this.activity, R.string.sousuojieguobunengweikong, Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(this.activity, SearchResultListActivity.class);
        intent.putExtra("query", query);
        this.activity.startActivityForResult(intent, 0);
    }
}
