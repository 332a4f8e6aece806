/*
 * Runs on the main handler after a page has been added to the list. The first page builds the list
 * view through showMagazineList, and later pages only refresh the adapter. It then clears loading
 * so the footer can request another page.
 */
package com.dravadex.ZcomReader.activity;

final class ScanResultPageLoadedRunnable implements Runnable {
    final PageLoadThread loader;

    ScanResultPageLoadedRunnable(PageLoadThread pageLoadThread) {
        this.loader = pageLoadThread;
    }

    public final void run() {
        if (this.loader.activity.magazineList == null) {
            ScanResultActivity.showMagazineList(this.loader.activity);
        } else {
            this.loader.activity.magazineAdapter.notifyDataSetChanged();
        }
        this.loader.activity.loading = false;
    }
}
