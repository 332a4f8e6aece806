/*
 * Generic holder for a page of items of type T, plus the ints pageNo, pageNum and totalCount and a
 * free string field. The ints start at 0 and the list and string at null, so callers must check
 * the list before iterating an unfilled instance.
 */
package com.dravadex.ZcomReader.vo;

import java.util.ArrayList;

/**
 * 分页信息
 */
public class PageInfo<T> {
	public ArrayList<T> getList() {
		return list;
	}
	public int getPageNo() {
		return pageNo;
	}
	public int getPageNum() {
		return pageNum;
	}
	public String getString() {
		return string;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setList(ArrayList<T> list) {
		this.list = list;
	}
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
	public void setString(String string) {
		this.string = string;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	private int pageNo = 0;
	private int pageNum = 0;
	private int totalCount = 0;
	private ArrayList<T> list;
	private String string;
}
