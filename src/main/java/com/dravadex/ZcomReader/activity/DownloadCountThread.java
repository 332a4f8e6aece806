/*
 * Records one download of the given app id through DownloadRecordApi on its own thread, keeping
 * the call off the caller's thread. Any exception is printed and swallowed, and nothing is
 * reported back.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.api.DownloadRecordApi;

final class DownloadCountThread extends Thread {
    public DownloadCountThread(RecommendAndCategoryMagazineActivity3 activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    @Override
    public final void run() {
        try {
            DownloadRecordApi.recordDownload(appId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String appId;
    final RecommendAndCategoryMagazineActivity3 activity;
}
