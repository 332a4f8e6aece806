/*
 * Reports a failed page load on the UI thread by passing the caught ApiException to
 * MagazineListActivity.showLoadError.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.exception.ApiException;

final class LoadErrorRunnable implements Runnable {

    final MagazineListLoadThread loader;
    final ApiException error;

    LoadErrorRunnable(MagazineListLoadThread loader, ApiException error) {
        this.loader = loader;
        this.error = error;
    }

    @Override
    public final void run() {
        MagazineListActivity.showLoadError(loader.activity, error);
    }
}
