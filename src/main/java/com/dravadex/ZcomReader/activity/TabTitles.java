/*
 * Supplies tab titles from activity.tabTitles as a PageSource: the count is the array length and
 * each title is the entry at that position. Every branch of getPageTitle returns the same entry,
 * whatever language holds.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.components.PageSource;

final class TabTitles implements PageSource {
	final RecommendAndCategoryMagazineActivity3 activity;

	TabTitles(RecommendAndCategoryMagazineActivity3 activity) {
		this.activity = activity;
	}


	@Override
	public int getPageCount() {
		return activity.tabTitles.length;
	}
	
	private String language;
	
	@Override
	public String getPageTitle(int position) {
		if("zh_CN".equals(language)){
			return activity.tabTitles[position];
		} else if("zh_TW".equals(language)){
			return activity.tabTitles[position];
		} 
		return activity.tabTitles[position];
	}

}
