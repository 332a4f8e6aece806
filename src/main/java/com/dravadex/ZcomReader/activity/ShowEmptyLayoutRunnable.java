/*
 * Shown when the page request throws ApiException. If nothing has been loaded yet, it replaces
 * everything in the R.id.content layout with the error layout and sets its message to the
 * meiyouyiweimazazhi string. Otherwise the loaded list stays on screen and only a short error_msg
 * toast appears.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;

final class ShowEmptyLayoutRunnable implements Runnable {
    final PageLoadThread loader;

    ShowEmptyLayoutRunnable(PageLoadThread loader) {
        this.loader = loader;
    }

    public final void run() {
        if (this.loader.activity.magazines == null || this.loader.activity.magazines.size() <= 0) {
            LinearLayout contentView = (LinearLayout) this.loader.activity.findViewById(R.id.content);
            View errorView = this.loader.activity.inflater.inflate(R.layout.error_layout, null);
            // MATCH_PARENT in both directions lets the error layout fill the cleared container.
            errorView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            TextView errorMessage = (TextView) errorView.findViewById(R.id.error_message);
            errorMessage.setText(R.string.meiyouyiweimazazhi);
            contentView.removeAllViews();
            contentView.addView(errorView);
            return;
        }
        Toast.makeText(this.loader.activity, this.loader.activity.getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
    }
}
