package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.net.callback.LoadCallback;
import com.dravadex.ZcomReader.utils.StringUtils;
import com.dravadex.ZcomReader.vo.AppVO;

/**
 * Loads icons for the app rows visible in appListView, optionally after a delay, and posts
 * each ready bitmap to the UI thread.
 */
public final class AppIconLoaderThread extends Thread implements LoadCallback {
    final RecommendAndCategoryMagazineActivity3 activity;
    private int delayMillis;

    public AppIconLoaderThread(RecommendAndCategoryMagazineActivity3 activity, int delayMillis) {
        this.activity = activity;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void onLoaded(int position, String url) {
        if (activity.netClient.isCached(url)) {
            // Views may only be changed on the UI thread, so the update goes through the handler.
            activity.handler.post(new AppIconUpdater(this, position, url, activity.netClient.getCached(url)));
        }
    }

    public final void run() {
        if (delayMillis > 0) {
            try {
                sleep(delayMillis);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            if (activity.appList != null && activity.appList.size() > 0 && activity.appListView != null) {
                int begin = activity.appListView.getFirstVisiblePosition();
                int end = activity.appListView.getLastVisiblePosition();
                int i = begin;
                // Stops as soon as the user leaves tab 0 or appIconsEnabled clears. It never reads
                // past the list end, even if the visible range is larger.
                while (i <= end && activity.currentTab == 0 && activity.appIconsEnabled && i < activity.appList.size()) {
                    if (isInterrupted()) {
                        return;
                    }
                    AppVO appVO = activity.appList.get(i);
                    // A cached bitmap or an empty URL is reported at once; only missing bitmaps
                    // are downloaded.
                    if (appVO == null || StringUtils.isNullOrEmpty(appVO.getIconUrl()) || !activity.netClient.isMissing(appVO.getIconUrl())) {
                        onLoaded(i, appVO.getIconUrl());
                    } else {
                        activity.netClient.loadAsync(activity.context, i, appVO.getIconUrl(), this);
                    }
                    i++;
                }
            }
        } catch (Exception e) {
            // Any failure ends this pass; icons not yet requested stay as they are.
            e.printStackTrace();
        }
    }
}
