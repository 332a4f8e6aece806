package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.api.MagazineApi;
import com.dravadex.ZcomReader.base.exception.ApiException;

final class MagazineListLoadThread extends Thread {

    final MagazineListActivity activity;

    MagazineListLoadThread(MagazineListActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads one page off the UI thread into pageResult and posts every outcome to the handler. A
     * null result counts as no result.
     */
    @Override
    public final void run() {
        try {
            activity.pageResult = MagazineApi.loadMagazines(activity.seriesId, activity.pageIndex);
            if (activity.pageResult != null) {
                activity.handler.post(new ListLoadedRunnable(this));
            } else {
                activity.handler.post(new LoadNoResultRunnable(this));
            }
        } catch (ApiException e) {
            activity.handler.post(new LoadErrorRunnable(this, e));
        }
    }
}
