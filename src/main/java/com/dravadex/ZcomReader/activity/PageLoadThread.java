package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.api.MagazineDetailApi;
import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.vo.MagazineVO;
import com.dravadex.ZcomReader.vo.PageInfo;

import java.util.ArrayList;

/**
 * Fetches one page of magazines for activity.code on a worker thread and posts the UI update to
 * mainHandler.
 */
final class PageLoadThread extends Thread {
    final ScanResultActivity activity;

    PageLoadThread(ScanResultActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        try {
            this.activity.pageResult = MagazineDetailApi.fetchMagazineDetail(this.activity.code, this.activity.currentPage);
            if (this.activity.pageResult != null) {
                PageInfo pi = (PageInfo) this.activity.pageResult.get("pi");
                // pageCount gets the page number and totalCount the total count. The adapter
                // compares totalCount with the list size to decide whether a footer row exists.
                this.activity.pageCount = pi.getPageNum();
                this.activity.totalCount = pi.getTotalCount();
                // The "top" magazine is taken only on the first page and placed at index 0, so
                // list position 0 is the header row. The list is changed on the main thread, which
                // draws it, just before ScanResultPageLoadedRunnable refreshes the view.
                this.activity.mainHandler.post(new Runnable() {
                    public final void run() {
                        if (activity.magazine == null) {
                            activity.magazine = (MagazineVO) activity.pageResult.get("top");
                            activity.magazines.add(activity.magazine);
                        }
                        activity.magazines.addAll((ArrayList) activity.pageResult.get("list"));
                    }
                });
                this.activity.mainHandler.post(new ScanResultPageLoadedRunnable(this));
                return;
            }
            // A null result shows the error layout; an ApiException shows the empty layout
            // instead.
            this.activity.mainHandler.post(new ShowErrorLayoutRunnable(this));
        } catch (ApiException e) {
            this.activity.mainHandler.post(new ShowEmptyLayoutRunnable(this));
        }
    }
}
