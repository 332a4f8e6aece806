/*
 * Applies a loaded page on the UI thread. It copies the paging numbers, seeds the list with the
 * top magazine on the first load, appends the page's magazines, shows or refreshes the list, and
 * clears the loading flag.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.vo.MagazineVO;
import com.dravadex.ZcomReader.vo.PageInfo;

import java.util.ArrayList;

final class ListLoadedRunnable implements Runnable {

    final MagazineListLoadThread loader;

    ListLoadedRunnable(MagazineListLoadThread loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // pi holds the paging data: pageCount takes the page number and totalCount takes the total
        // count, which the adapter compares with magazines.size().
        PageInfo pageInfo = (PageInfo) loader.activity.pageResult.get("pi");
        loader.activity.pageCount = pageInfo.getPageNum();
        loader.activity.totalCount = pageInfo.getTotalCount();
        // Only the first load sets currentMagazine from "top" and stores it at index 0, the slot
        // the adapter shows as its header row.
        if (loader.activity.currentMagazine == null) {
            loader.activity.currentMagazine = (MagazineVO) loader.activity.pageResult.get("top");
            loader.activity.magazines.add(loader.activity.currentMagazine);
        }
        ArrayList<MagazineVO> mags = (ArrayList<MagazineVO>) loader.activity.pageResult.get("list");
        if (mags != null && mags.size() > 0) {
            loader.activity.magazines.addAll(mags);
        }
        // The first successful load builds the list view; later loads only notify the adapter.
        if (loader.activity.magazineList == null) {
            MagazineListActivity.showMagazineList(loader.activity);
        } else {
            loader.activity.adapter.notifyDataSetChanged();
        }
        // Cleared last so the adapter's loader row can ask for the next page.
        loader.activity.loading = false;
    }
}
