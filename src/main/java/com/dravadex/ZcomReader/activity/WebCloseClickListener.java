/*
 * Closes the web view activity when its close control is tapped.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

final class WebCloseClickListener implements View.OnClickListener {

    final WebViewActivity activity;

    WebCloseClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
