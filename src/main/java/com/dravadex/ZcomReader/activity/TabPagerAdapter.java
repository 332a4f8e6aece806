/*
 * Supplies tab titles to the tab view: one page for each entry of the activity's titles array,
 * with each title taken straight from that array.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.components.PageSource;

final class TabPagerAdapter implements PageSource {
	final CategoryMagazineAndRecommendActivity2 activity;
	private String language;
	TabPagerAdapter(CategoryMagazineAndRecommendActivity2 activity) {
		this.activity = activity;
	}
	@Override
	public final int getPageCount() {
		return activity.titles.length;
	}
	@Override
	public final String getPageTitle(int index) {
		// All three branches return the same entry, so the result does not depend on language.
		if ("zh_CN".equals(language))
			return activity.titles[index];
		else if ("zh_TW".equals(language))
			return activity.titles[index];
		else
			return activity.titles[index];
	}
}
