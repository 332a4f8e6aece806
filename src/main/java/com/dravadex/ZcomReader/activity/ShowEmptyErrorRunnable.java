/*
 * Runs on the handler's thread when the new-publications request returns no magazines. With
 * magazines already shown it only toasts an error; otherwise it replaces the contents of the
 * categoryListview layout with the error_layout view.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;

final class ShowEmptyErrorRunnable implements Runnable {
    final LoadListThread loader;

    ShowEmptyErrorRunnable(LoadListThread loader) {
        this.loader = loader;
    }

    public final void run() {
        if (loader.activity.magazines != null && loader.activity.magazines.size() > 0) {
            Toast.makeText(loader.activity, loader.activity.getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
        } else {
            LinearLayout layout = (LinearLayout) loader.activity.findViewById(R.id.categoryListview);
            View view = loader.activity.inflater.inflate(R.layout.error_layout, null);
            // MATCH_PARENT both ways, so the error view fills the area.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // Without that layout the inflated error view is simply discarded.
            if (layout != null) {
                layout.removeAllViews();
                layout.addView(view);
            }
        }
    }
}
