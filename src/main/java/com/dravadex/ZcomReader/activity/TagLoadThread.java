/*
 * Loads search tags on a background thread and posts the outcome to the search screen's main
 * handler. It posts an error layout when nothing comes back, and otherwise a TagListUpdateRunnable
 * with the page. The tag list is created here if needed, so the update can append to it.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.api.SearchApi;
import com.dravadex.ZcomReader.vo.PageInfo;
import com.dravadex.ZcomReader.vo.TagVO;

import java.util.ArrayList;

public final class TagLoadThread extends Thread {
    final SearchActivity activity;

    public TagLoadThread(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            PageInfo pageInfo = SearchApi.loadSearchTags();
            if (pageInfo == null || pageInfo.getList() == null || pageInfo.getList().size() <= 0) {
                activity.mainHandler.post(new ErrorLayoutRunnable(this));
                return;
            }
            if (activity.tags == null) {
                activity.tags = new ArrayList<TagVO>();
            }
            activity.mainHandler.post(new TagListUpdateRunnable(this, pageInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
