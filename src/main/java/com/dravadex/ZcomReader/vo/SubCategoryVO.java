/*
 * Subcategory id, name, logo and last publication date; nothing here sets them, so they stay null
 * unless set by reflection.
 */
package com.dravadex.ZcomReader.vo;

/**
 * 子分类
 */
public class SubCategoryVO {
	private String scategoryid;
	private String sname;
	private String logo;
	private String last_pubdate;

	public String getScategoryid() {
		return scategoryid;
	}

	public String getSname() {
		return sname;
	}

	public String getLogo() {
		return logo;
	}

	public String getLast_pubdate() {
		return last_pubdate;
	}
}
