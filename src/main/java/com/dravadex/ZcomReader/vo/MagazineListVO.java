/*
 * Pairs a list of magazines with one separate top magazine; both are null until set, and setList
 * keeps the caller's list itself.
 */
package com.dravadex.ZcomReader.vo;

import java.util.ArrayList;

/**
 * 服务器返回的JSON
 */
public class MagazineListVO {
	private ArrayList<MagazineVO> list;
	private MagazineVO top;
	
	public ArrayList<MagazineVO> getList() {
		return list;
	}
	public MagazineVO getTop() {
		return top;
	}
	public void setList(ArrayList<MagazineVO> list) {
		this.list = list;
	}
	public void setTop(MagazineVO top) {
		this.top = top;
	}
	
}
