/*
 * Supplies the page count and page titles from the activity's tabTitles array. The count is the
 * array length and each title is the entry at that position. An out-of-range position throws
 * ArrayIndexOutOfBoundsException.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.components.PageSource;

final class TitleProviderImpl implements PageSource {
	final RecommendAndCategoryMagazineActivity2 activity;

	TitleProviderImpl(RecommendAndCategoryMagazineActivity2 activity) {
		this.activity = activity;
	}

	private String language;

	@Override
	public int getPageCount() {
		return activity.tabTitles.length;
	}

	@Override
	public String getPageTitle(int position) {
		return "zh_CN".equals(language) ? activity.tabTitles[position] :
			   "zh_TW".equals(language) ? activity.tabTitles[position] :
			       					    activity.tabTitles[position];
	}
}
