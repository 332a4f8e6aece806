/*
 * Fetches new publications off the UI thread and posts one runnable to the activity handler:
 * AddListRunnable with data, ShowEmptyErrorRunnable for a null or empty page, ShowErrorRunnable on
 * ApiException.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.api.NewPublicationApi;
import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.vo.PageInfo;
import com.dravadex.ZcomReader.vo.TheLatestMagazineVO;

import java.util.ArrayList;

/**
 * 异步获取杂志列表数据
 */
final class LoadListThread extends Thread {

    final NewMagazineActivity activity;

    LoadListThread(NewMagazineActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        try {
            PageInfo<TheLatestMagazineVO> pager = NewPublicationApi.loadNewPublications();
            if (pager != null && pager.getList() != null && pager.getList().size() > 0) {
                // Created here so AddListRunnable can append to it; an existing list is kept.
                if (activity.magazines == null) {
                    activity.magazines = new ArrayList<>();
                }
                activity.handler.post(new AddListRunnable(this, pager));
            } else {
                activity.handler.post(new ShowEmptyErrorRunnable(this));
            }
        } catch (ApiException e) {
            activity.handler.post(new ShowErrorRunnable(this, e));
        }
    }
}
