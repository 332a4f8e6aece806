/*
 * One title string; no code here sets it, so it defaults to null.
 */
package com.dravadex.ZcomReader.vo;

/**
 * 搜索标签
 */
public class TagVO {
	private String title;

	public String getTitle() {
		return title;
	}
}
