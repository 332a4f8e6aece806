/*
 * Runs on the handler's thread after the new-publications request throws ApiException. When
 * magazines are already shown a toast is enough; otherwise the content layout is emptied and
 * filled with the error_layout view, its message text taken from the exception.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.exception.ApiException;

final class ShowErrorRunnable implements Runnable {
    final ApiException error;
    final LoadListThread loader;

    ShowErrorRunnable(LoadListThread loader, ApiException error) {
        this.loader = loader;
        this.error = error;
    }

    public final void run() {
        if (loader.activity.magazines != null && loader.activity.magazines.size() > 0) {
            Toast.makeText(loader.activity, loader.activity.getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
        } else {
            LinearLayout layout = (LinearLayout) loader.activity.findViewById(R.id.content);
            View view = loader.activity.inflater.inflate(R.layout.error_layout, null);
            // Fills the parent both ways so the error view covers the whole content area.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            ((TextView) view.findViewById(R.id.error_message)).setText(error.getErrorMessage());
            layout.removeAllViews();
            layout.addView(view);
        }
    }
}
