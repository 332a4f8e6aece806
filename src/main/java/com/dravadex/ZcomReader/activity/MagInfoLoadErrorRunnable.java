package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.exception.ApiException;

/**
 * Calls showLoadError for one id and passes the given ApiException through unchanged.
 */
final class MagInfoLoadErrorRunnable implements Runnable {

    final MagInfoLoadThread owner;
    final int id;
    final ApiException error;

    MagInfoLoadErrorRunnable(MagInfoLoadThread owner, int id, ApiException error) {
        this.owner = owner;
        this.id = id;
        this.error = error;
    }

    @Override
    public final void run() {
        MagInfoActivity.showLoadError(owner.activity, id, error);
    }
}
