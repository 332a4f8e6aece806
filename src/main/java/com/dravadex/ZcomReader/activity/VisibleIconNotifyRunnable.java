/*
 * Posted by VisibleIconLoadThread after each position so the adapter redraws the loaded icons on
 * the handler's thread.
 */
package com.dravadex.ZcomReader.activity;

final class VisibleIconNotifyRunnable implements Runnable {
    final VisibleIconLoadThread loader;

    VisibleIconNotifyRunnable(VisibleIconLoadThread loader) {
        this.loader = loader;
    }

    public final void run() {
        if (this.loader.activity.magazineAdapter != null) {
            this.loader.activity.magazineAdapter.notifyDataSetChanged();
        }
    }
}
