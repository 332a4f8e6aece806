/*
 * Reports a page load that returned no result by calling showLoadError with a null error.
 */
package com.dravadex.ZcomReader.activity;

final class LoadNoResultRunnable implements Runnable {

    final MagazineListLoadThread loader;

    LoadNoResultRunnable(MagazineListLoadThread loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        MagazineListActivity.showLoadError(loader.activity, null);
    }
}
