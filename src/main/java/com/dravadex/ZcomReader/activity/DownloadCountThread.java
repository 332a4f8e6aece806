package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.api.DownloadRecordApi;

final class DownloadCountThread extends Thread {
    public DownloadCountThread(RecommendAndCategoryMagazineActivity3 a, String id1) {
        this.activity = a;
        this.appId = id1;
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
