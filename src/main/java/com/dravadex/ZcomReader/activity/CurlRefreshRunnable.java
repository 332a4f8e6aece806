/*
 * Runnable that calls ArticleCurlPageActivity.refreshCurlView for the given activity when run.
 */
package com.dravadex.ZcomReader.activity;

final class CurlRefreshRunnable implements Runnable {

    final ArticleCurlPageActivity activity;

    CurlRefreshRunnable(ArticleCurlPageActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        ArticleCurlPageActivity.refreshCurlView(this.activity);
    }
}
