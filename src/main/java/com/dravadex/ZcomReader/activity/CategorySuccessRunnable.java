/*
 * Runs on the activity's handler after a non-empty category fetch. It appends the page to
 * categories, creating the list first if needed. It then either builds the category list view once
 * or tells its adapter the data changed.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.vo.CategoryVO;
import com.dravadex.ZcomReader.vo.PageInfo;

import java.util.ArrayList;

final class CategorySuccessRunnable implements Runnable {
	CategorySuccessRunnable(final LoadCategoryThread loader,
			final PageInfo info) {
		this.loader = loader;
		this.info = info;
	}

	final LoadCategoryThread loader;

	final PageInfo info;

	@Override
	public void run() {
		if (loader.activity.categories == null) {
			loader.activity.categories = new ArrayList<CategoryVO>();
		}
		// Items are appended, so any earlier entries stay in the list.
		loader.activity.categories.addAll(info.getList());

		if (loader.activity.categoryListView == null) {
			loader.activity.initCategoryListView();
		} else {
			loader.activity.categoryAdapter.notifyDataSetChanged();
		}
	}

}
