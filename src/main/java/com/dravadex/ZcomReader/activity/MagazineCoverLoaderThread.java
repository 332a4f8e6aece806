package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.net.callback.LoadCallback;
import com.dravadex.ZcomReader.utils.StringUtils;
import com.dravadex.ZcomReader.vo.MagazineVO;

/**
 * Loads covers for the cells visible in shelfGridView, optionally after a delay, and posts each
 * ready bitmap to the UI thread.
 */
public final class MagazineCoverLoaderThread extends Thread implements LoadCallback {
    final RecommendAndCategoryMagazineActivity3 activity;
    private int delayMillis;

    public MagazineCoverLoaderThread(RecommendAndCategoryMagazineActivity3 activity, int delayMillis) {
        this.activity = activity;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void onLoaded(int position, String url) {
        if (activity.netClient.isCached(url)) {
            // Views may only be changed on the UI thread, so the update goes through the handler.
            activity.handler.post(new MagazineCoverUpdater(this, position, url, activity.netClient.getCached(url)));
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
            if (activity.shelfMagazines != null && activity.shelfMagazines.size() > 0 && activity.shelfGridView != null) {
                int begin = activity.shelfGridView.getFirstVisiblePosition();
                int end = activity.shelfGridView.getLastVisiblePosition();
                int i = begin;
                // Stops as soon as the user leaves tab 3 or shelfCoversEnabled clears, and never reads
                // past the list end.
                while (i <= end && activity.currentTab == 3 && activity.shelfCoversEnabled && i < activity.shelfMagazines.size()) {
                    if (isInterrupted()) {
                        return;
                    }
                    MagazineVO magazineVO = activity.shelfMagazines.get(i);
                    // A cached bitmap or an empty URL is reported at once; only missing bitmaps
                    // are downloaded.
                    if (magazineVO == null) {
                        // A null entry has no cover; the loop goes on with the next cell.
                    } else if (StringUtils.isNullOrEmpty(magazineVO.getImage_cover()) || !activity.netClient.isMissing(magazineVO.getImage_cover())) {
                        onLoaded(i, magazineVO.getImage_cover());
                    } else {
                        activity.netClient.loadAsync(activity.context, i, magazineVO.getImage_cover(), this);
                    }
                    i++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
