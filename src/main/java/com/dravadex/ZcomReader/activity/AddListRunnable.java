/*
 * Runs on the handler's thread after LoadListThread gets a page: appends its magazines to the
 * activity's list, then refreshes the display.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.vo.PageInfo;

final class AddListRunnable implements Runnable {
    final PageInfo info;
    final LoadListThread loader;

    AddListRunnable(LoadListThread loader, PageInfo info) {
        this.loader = loader;
        this.info = info;
    }

    public final void run() {
        loader.activity.magazines.addAll(info.getList());
        // No list view yet means this is the first load, so the groups view is built; later pages
        // only notify the adapter.
        if (loader.activity.listView == null) {
            NewMagazineActivity.showMagazineGroups(loader.activity);
        } else {
            loader.activity.adapter.notifyDataSetChanged();
        }
    }
}
