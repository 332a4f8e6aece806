package com.dravadex.ZcomReader.base.components;

/**
 * Gives a TitleFlowIndicator the titles of the pages of its ViewFlow.
 */
public interface PageSource {

	int getPageCount();

	String getPageTitle(int position);
}
