/*
 * Plain holder for one favorite: article id, magazine id, title and magazine name, set by the
 * constructor or setters.
 */
package com.dravadex.ZcomReader.vo;

/**
 * 收藏夹VO
 */
public class FavoriteVO {
	private int aId;
	private int magId;
	
	private String title;
	private String magName;
	
	public FavoriteVO() {
	}
	
	public FavoriteVO(int aId, int magId, String title,
			String magName) {
		this.aId = aId;
		this.magId = magId;
		this.title = title;
		this.magName = magName;
	}
	public int getMagId() {
		return magId;
	}
	public String getMagName() {
		return magName;
	}
	public String getTitle() {
		return title;
	}
	public int getaId() {
		return aId;
	}
	public void setMagId(int magId) {
		this.magId = magId;
	}
	public void setMagName(String magName) {
		this.magName = magName;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setaId(int aId) {
		this.aId = aId;
	}

	/**
	 * Starts each field on a new line, so the output spans six lines, with the closing bracket
	 * alone on the last one.
	 */
	@Override
	public String toString() {
		return "FavoriteVO [\naId=" + aId + ", \nmagId=" + magId + ", "
				+ "\ntitle=" + title + ", \nmagName=" + magName + "\n]";
	}
	
}
