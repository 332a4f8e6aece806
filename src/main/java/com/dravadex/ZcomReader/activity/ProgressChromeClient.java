/*
 * Shows the activity's progress bar while a page loads, and hides it once the WebView reports 100
 * percent progress.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {

    final WebViewActivity activity;

    ProgressChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    public final void onProgressChanged(WebView webView, int newProgress) {
        // Any value below 100 makes the bar visible again, for example when a new page starts
        // loading.
        if(newProgress == 100) {
            this.activity.progressBar.setVisibility(View.GONE);
        } else {
            this.activity.progressBar.setVisibility(View.VISIBLE);
        }

    }
}
