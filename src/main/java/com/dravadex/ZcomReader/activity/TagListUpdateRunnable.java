/*
 * Main-thread step that appends a fetched page of search tags to the activity's tag list and has
 * SearchActivity render them.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.vo.PageInfo;

final class TagListUpdateRunnable implements Runnable {
    final PageInfo info;

    final TagLoadThread loader;

    TagListUpdateRunnable(final TagLoadThread loader, final PageInfo info) {
        this.loader = loader;
        this.info = info;
    }

    @Override
    public final void run() {
        loader.activity.tags.addAll(info.getList());
        SearchActivity.showTags(loader.activity);
    }
}
