/*
 * Applies one loaded sub-category page. It overwrites totalCount and pageCount from the page and
 * appends the page's items. It builds the list the first time and refreshes the adapter after
 * that. Finally it clears paused, so the footer row may request the next page.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.vo.PageInfo;
import com.dravadex.ZcomReader.vo.SubCategoryVO;

import java.util.ArrayList;

final class PageLoadedRunnable implements Runnable {
	final SubCategoryPageLoader loader;
	final PageInfo pageInfo;

	PageLoadedRunnable(SubCategoryPageLoader subCategoryLoader, PageInfo info) {
		this.loader = subCategoryLoader;
		this.pageInfo = info;
	}

	@Override
	public final void run() {
		loader.activity.totalCount = pageInfo.getTotalCount();
		loader.activity.pageCount = pageInfo.getPageNum();
		// The list is created on first use, so the first page starts it and later pages append to
		// it.
		if (loader.activity.subCategories == null) {
			loader.activity.subCategories = new ArrayList<SubCategoryVO>();
		}
		loader.activity.subCategories.addAll(pageInfo.getList());
		if (loader.activity.subCategoryList == null) {
			CategoryMagazineAndRecommendActivity2
					.showSubCategoryList(loader.activity);
		} else {
			loader.activity.subCategoryAdapter.notifyDataSetChanged();
		}
		loader.activity.paused = false;
	}

}
