package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.exception.ApiException;

/**
 * Calls showLoadError for one index and passes the given ApiException through unchanged.
 */
final class MagInfoLoadErrorRunnable implements Runnable {

    final MagInfoLoadThread owner;
    final int index;
    final ApiException listener;

    MagInfoLoadErrorRunnable(MagInfoLoadThread owner, int index, ApiException listener) {
        this.owner = owner;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public final void run() {
        MagInfoActivity.showLoadError(owner.activity, index, listener);
    }
}
