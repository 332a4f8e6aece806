/*
 * Holds one recommended category, its int cid, its name and the magazines under it, each stored
 * and returned as given, with the list not copied.
 */
package com.dravadex.ZcomReader.vo;

import java.util.ArrayList;

public class RecommendListVo {
	private int cid;
	private String categoryname;
	private ArrayList<MagazineVO> booklist;
	
	public ArrayList<MagazineVO> getBooklist() {
		return this.booklist;
	}
	public String getCategoryname() {
		return this.categoryname;
	}
	public int getCid() {
		return this.cid;
	}
	public void setBooklist(ArrayList<MagazineVO> booklist) {
		this.booklist = booklist;
	}
	public void setCategoryname(String categoryname) {
		this.categoryname = categoryname;
	}
	public void setCid(int cid) {
		this.cid = cid;
	}
	
}
