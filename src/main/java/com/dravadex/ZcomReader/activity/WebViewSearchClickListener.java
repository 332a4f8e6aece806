/*
 * Opens SearchActivity on top of the web view activity, which stays in the back stack because it
 * is not finished.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.view.View;

final class WebViewSearchClickListener implements View.OnClickListener {

    final WebViewActivity activity;

    WebViewSearchClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, SearchActivity.class);
        this.activity.startActivity(intent);
    }
}
