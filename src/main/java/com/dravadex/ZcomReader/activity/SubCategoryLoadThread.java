/*
 * Worker thread that fetches one search result page for the activity's query and pageNumber, then
 * hands the outcome to the main thread. A missing or empty page goes to NoResultRunnable, an
 * ApiException to SubCategoryLoadErrorRunnable, and a page with items to ResultListUpdateRunnable.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.api.SearchApi;
import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.vo.PageInfo;
import com.dravadex.ZcomReader.vo.SubCategoryVO;

import java.util.ArrayList;

final class SubCategoryLoadThread extends Thread {
    final SearchResultListActivity activity;

    SubCategoryLoadThread(final SearchResultListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            PageInfo pageInfo = SearchApi.searchMagazines(activity.query, activity.pageNumber);
            if (pageInfo == null || pageInfo.getList() == null || pageInfo.getList().size() <= 0) {
                activity.mainHandler.post(new NoResultRunnable(this));
                return;
            }
            // The list is created here, but it is filled on the main thread.
            if (activity.subCategories == null) {
                activity.subCategories = new ArrayList<SubCategoryVO>();
            }
            // totalCount and pageCount are written from this thread before the update is posted.
            activity.totalCount = pageInfo.getTotalCount();
            activity.pageCount = pageInfo.getPageNum();
            activity.mainHandler.post(new ResultListUpdateRunnable(this, pageInfo));
        } catch (ApiException e) {
            activity.mainHandler.post(new SubCategoryLoadErrorRunnable(this, e));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
