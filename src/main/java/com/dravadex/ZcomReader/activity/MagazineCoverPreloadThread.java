package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.net.callback.LoadCallback;
import com.dravadex.ZcomReader.utils.StringUtils;
import com.dravadex.ZcomReader.vo.MagazineVO;

/**
 * Loads recommend-tab covers for the rows visible in recommendListView, optionally after a delay,
 * and posts each ready bitmap to the UI thread.
 */
public final class MagazineCoverPreloadThread extends Thread implements LoadCallback {
    final RecommendAndCategoryMagazineActivity3 activity;
    private int delayMillis;

    public MagazineCoverPreloadThread(RecommendAndCategoryMagazineActivity3 activity, int delayMillis) {
        this.activity = activity;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void onLoaded(int position, String url) {
        if (activity.netClient.isCached(url)) {
            // No URL is passed on; the updater rebuilds the view tag from the magazine at this
            // index.
            activity.handler.post(new MagazineCoverPostUpdater(this, position, activity.netClient.getCached(url)));
        }
    }

    public final void run() {
        if (delayMillis > 0) {
            try {
                sleep(delayMillis);
            } catch (Exception e) {
                e.printStackTrace();
                // The sleep cleared the interrupt; it is set again for the check in the loop.
                Thread.currentThread().interrupt();
            }
        }
        try {
            if (activity.recommendMagazines != null && activity.recommendMagazines.size() > 0 && activity.recommendListView != null) {
                int begin = activity.recommendListView.getFirstVisiblePosition();
                int end = activity.recommendListView.getLastVisiblePosition();
                // Rows hold three magazines each, after the banner row.
                if (begin <= 1) {
                    // For example, visible rows 2 to 4 make begin 1, so magazines 3 through 4 * 3
                    // - 1 = 11 are covered. Rows 0 to 2 give magazines 0 through 5.
                    begin = 0;
                } else {
                    begin--;
                }
                // Stops as soon as the user leaves tab 2 or recommendCoversEnabled clears. The list size caps
                // the last, possibly short, row.
                for (int i = begin * 3; i <= (end * 3) - 1 && activity.currentTab == 2 && activity.recommendCoversEnabled && i < activity.recommendMagazines.size(); i++) {
                    if (isInterrupted()) {
                        return;
                    }
                    MagazineVO magazineVO = activity.recommendMagazines.get(i);
                    if (magazineVO == null) {
                        // A null entry has no cover; the loop goes on with the next one.
                    } else if (StringUtils.isNullOrEmpty(magazineVO.getImage_cover()) || !activity.netClient.isMissing(magazineVO.getImage_cover())) {
                        onLoaded(i, magazineVO.getImage_cover());
                    } else {
                        activity.netClient.loadAsync(activity.context, i, magazineVO.getImage_cover(), this);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
