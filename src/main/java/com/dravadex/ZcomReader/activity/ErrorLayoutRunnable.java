/*
 * Runs on the search screen's main handler when tag loading returns nothing, and replaces the
 * contents of the waiting layout with an error view that fills it.
 */
package com.dravadex.ZcomReader.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dravadex.ZcomReader.R;

final class ErrorLayoutRunnable implements Runnable {
    final TagLoadThread loader;

    ErrorLayoutRunnable(final TagLoadThread loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        LinearLayout layout = (LinearLayout) loader.activity
            .findViewById(R.id.waitLoadingLayout);
        // Stores the inflater in the activity's lineInflater field, so later users of that field
        // share this instance.
        loader.activity.lineInflater = LayoutInflater
            .from(loader.activity);
        View view = loader.activity.lineInflater.inflate(
            R.layout.error_layout, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.FILL_PARENT,
            LinearLayout.LayoutParams.FILL_PARENT));
        // Keeps the error view at least 300 pixels tall.
        view.setMinimumHeight(300);
        layout.removeAllViews();
        layout.addView(view);
    }
}
