/*
 * Posted to the main thread by SubCategoryLoadThread when a search page comes back empty. If
 * results are already listed, it only shows an error toast and keeps the list. Otherwise it
 * replaces the result container with the not-found layout and puts the query from the launching
 * intent into its message.
 */
package com.dravadex.ZcomReader.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;

final class NoResultRunnable implements Runnable {
    final SubCategoryLoadThread loader;

    NoResultRunnable(final SubCategoryLoadThread loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // An empty later page is treated as an error, not as "no results".
        if (loader.activity.subCategories != null && loader.activity.subCategories.size() > 0) {
            Toast.makeText(loader.activity,
                loader.activity.getString(R.string.error_msg),
                Toast.LENGTH_SHORT).show();
            return;
        }
        LinearLayout layout = (LinearLayout) loader.activity
            .findViewById(R.id.searchresult_cont);
        View view = loader.activity.inflater.inflate(
            R.layout.notfindsearchresult, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.FILL_PARENT,
            LinearLayout.LayoutParams.FILL_PARENT));
        layout.removeAllViews();
        layout.addView(view);
        // The text view is looked up through the activity, so this lookup must come after addView.
        TextView text = (TextView) loader.activity
            .findViewById(R.id.notfindsearchresult);
        final Intent intent = loader.activity.getIntent();
        // Refreshes the activity's query field from the intent before it is formatted into the
        // not-found string.
        loader.activity.query = intent.getStringExtra(SearchManager.QUERY);
        text.setText(loader.activity.getResources()
            .getString(R.string.notfindsearchresult,
                loader.activity.query));
    }
}
