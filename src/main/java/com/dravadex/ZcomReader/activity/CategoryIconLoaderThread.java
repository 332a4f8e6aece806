/*
 * Walks the visible rows of categoryListView on a background thread, optionally after sleeping
 * delayMillis, and gets each row's icon shown. An icon that netClient still reports missing is
 * requested with loadAsync, which later calls onLoaded. Any other icon goes to onLoaded directly.
 * onLoaded posts a CategoryIconUpdater to the activity's handler only when netClient holds the
 * bitmap, so the ImageView is touched only on the UI thread.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.net.callback.LoadCallback;
import com.dravadex.ZcomReader.utils.StringUtils;
import com.dravadex.ZcomReader.vo.CategoryVO;

public final class CategoryIconLoaderThread extends Thread implements LoadCallback {
    final RecommendAndCategoryMagazineActivity3 activity;
    private int delayMillis;

    public CategoryIconLoaderThread(RecommendAndCategoryMagazineActivity3 activity, int delayMillis) {
        this.activity = activity;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void onLoaded(int position, String url) {
        // A URL that is empty or still not cached is dropped here, with no retry.
        if (activity.netClient.isCached(url)) {
            activity.handler.post(new CategoryIconUpdater(this, position, url, activity.netClient.getCached(url)));
        }
    }

    public final void run() {
        if (delayMillis > 0) {
            try {
                sleep(delayMillis);
            } catch (Exception e) {
                // An interrupt during the sleep is only logged, and the pass still runs.
                e.printStackTrace();
            }
        }
        try {
            if (activity.categories != null && activity.categories.size() > 0 && activity.categoryListView != null) {
                int begin = activity.categoryListView.getFirstVisiblePosition();
                int end = activity.categoryListView.getLastVisiblePosition();
                int i = begin;
                // Stops once categoryIconsEnabled clears, and never reads past the list end.
                while (i <= end && activity.categoryIconsEnabled && i < activity.categories.size()) {
                    if (isInterrupted()) {
                        return;
                    }
                    CategoryVO categoryVO = activity.categories.get(i);
                    if (categoryVO == null || StringUtils.isNullOrEmpty(categoryVO.getIcon()) || !activity.netClient.isMissing(categoryVO.getIcon())) {
                        onLoaded(i, categoryVO.getIcon());
                    } else {
                        activity.netClient.loadAsync(activity.context, i, categoryVO.getIcon(), this);
                    }
                    i++;
                }
            }
        } catch (Exception e) {
            // Any exception ends the pass, so rows after the failing one get no request.
            e.printStackTrace();
        }
    }
}
