/*
 * Plain holder for one bookmark: magazine name and id, article id and title, and a star value,
 * filled by the constructor or by setters.
 */
package com.dravadex.ZcomReader.vo;

/**
 * 书签
 */
public class BookMarksVO {
	private String magName;
	private int aId;
	private String title;
	
	private int magId;
	private int star;
	
	public BookMarksVO() {
	}
	
	/**
	 * Argument order is magName, aId, title, magId, star; swapping the two int ids still compiles.
	 */
	public BookMarksVO(String magName, int aId, String title,
			int magId, int star) {
		this.magName = magName;
		this.aId = aId;
		this.title = title;
		this.magId = magId;
		this.star = star;
	}
	public int getMagId() {
		return magId;
	}
	public String getMagName() {
		return magName;
	}
	public int getStar() {
		return star;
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
	public void setStar(int star) {
		this.star = star;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setaId(int aId) {
		this.aId = aId;
	}
	
}
