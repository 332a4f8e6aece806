/*
 * Main-thread handler for an ApiException from SubCategoryLoadThread. If results are already
 * shown, it only shows a generic error toast. If none are shown, it replaces the result
 * container's contents with the error layout, showing the exception's own message.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.exception.ApiException;

final class SubCategoryLoadErrorRunnable implements Runnable {
    /**
     * Carries the failure from the worker thread to the UI thread.
     */
    final ApiException exception;
    final SubCategoryLoadThread loader;

    SubCategoryLoadErrorRunnable(final SubCategoryLoadThread loader, final ApiException e) {
        this.loader = loader;
        this.exception = e;
    }

    @Override
    public final void run() {
        // Keeps already listed results visible when a later page fails.
        if (loader.activity.subCategories != null && loader.activity.subCategories.size() > 0) {
            Toast.makeText(loader.activity,
                loader.activity.getString(R.string.error_msg),
                Toast.LENGTH_SHORT).show();
            return;
        }
        LinearLayout layout = (LinearLayout) loader.activity
            .findViewById(R.id.searchresult_cont);
        View view = loader.activity.inflater.inflate(
            R.layout.error_layout, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.FILL_PARENT,
            LinearLayout.LayoutParams.FILL_PARENT));
        // The message view is found within the inflated error view, so it can be filled before the
        // view is added.
        TextView message = (TextView) view.findViewById(R.id.error_message);
        message.setText(exception.getErrorMessage());
        layout.removeAllViews();
        layout.addView(view);
    }

}
