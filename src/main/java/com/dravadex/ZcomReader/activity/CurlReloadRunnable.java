/*
 * Runnable that calls ArticleCurlPageActivity.reloadCurlView for the given activity when run.
 */
package com.dravadex.ZcomReader.activity;

final class CurlReloadRunnable implements Runnable {

    final ArticleCurlPageActivity activity;

    CurlReloadRunnable(ArticleCurlPageActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        ArticleCurlPageActivity.reloadCurlView(this.activity);
    }
}
