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
        // pi holds the paging data: lastVisible takes the page number and page takes the total
        // count, which the adapter compares with magazines.size().
        PageInfo pageInfo = (PageInfo) loader.activity.remainder.get("pi");
        loader.activity.lastVisible = pageInfo.getPageNum();
        loader.activity.page = pageInfo.getTotalCount();
        // The "top" magazine is added only on the first load, so it stays at index 0.
        if (loader.activity.currentMagazine == null) {
            loader.activity.currentMagazine = (MagazineVO) loader.activity.remainder.get("top");
            loader.activity.magazines.add(loader.activity.currentMagazine);
        }
        ArrayList<MagazineVO> mags = (ArrayList<MagazineVO>) loader.activity.remainder.get("list");
        if (mags != null && mags.size() > 0) {
            loader.activity.magazines.addAll(mags);
        }
        if (loader.activity.magazineList == null) {
            MagazineListActivity.showMagazineList(loader.activity);
        } else {
            loader.activity.adapter.notifyDataSetChanged();
        }
        loader.activity.loading = false;
    }
}
