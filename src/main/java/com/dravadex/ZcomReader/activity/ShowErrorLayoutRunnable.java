/*
 * Shown when the page request returns null. With no magazines loaded, it swaps the contents of
 * R.id.categoryListview for the error layout without changing its message text. If that container
 * is not in the current layout, nothing is shown. With magazines already loaded, only a short
 * error_msg toast appears.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;

final class ShowErrorLayoutRunnable implements Runnable {
    final PageLoadThread loader;

    ShowErrorLayoutRunnable(PageLoadThread loader) {
        this.loader = loader;
    }

    public final void run() {
        if (this.loader.activity.magazines == null || this.loader.activity.magazines.size() <= 0) {
            LinearLayout container = (LinearLayout) this.loader.activity.findViewById(R.id.categoryListview);
            View errorView = this.loader.activity.inflater.inflate(R.layout.error_layout, null);
            errorView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            if (container != null) {
                container.removeAllViews();
                container.addView(errorView);
                return;
            }
            return;
        }
        Toast.makeText(this.loader.activity, this.loader.activity.getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
    }
}
