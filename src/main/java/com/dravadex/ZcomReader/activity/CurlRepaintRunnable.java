/*
 * Runnable that, like CurlReloadRunnable, calls ArticleCurlPageActivity.reloadCurlView for the
 * given activity.
 */
package com.dravadex.ZcomReader.activity;

final class CurlRepaintRunnable implements Runnable {

    final ArticleCurlPageActivity activity;

    CurlRepaintRunnable(ArticleCurlPageActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        ArticleCurlPageActivity.reloadCurlView(this.activity);
    }
}
