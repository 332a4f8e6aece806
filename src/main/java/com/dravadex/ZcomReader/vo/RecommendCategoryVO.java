/*
 * Groups three recommendation parts: a list of slides for the top, a list of magazines for the
 * middle and one ad for the bottom.
 */
package com.dravadex.ZcomReader.vo;

import java.util.ArrayList;

public class RecommendCategoryVO {

	private ArrayList<SlideVO> top;//轮播
	private ArrayList<MagazineVO> middle;
	private AdVO bottom;//底部广告条
	
	public RecommendCategoryVO() {
	}

	/**
	 * Keeps the given lists themselves without copying, so later changes by the caller show
	 * through the getters.
	 */
	public RecommendCategoryVO(ArrayList<SlideVO> top,
			ArrayList<MagazineVO> middle, AdVO bottom) {
		this.top = top;
		this.middle = middle;
		this.bottom = bottom;
	}

	public AdVO getBottom() {
		return bottom;
	}

	public ArrayList<MagazineVO> getMiddle() {
		return middle;
	}

	public ArrayList<SlideVO> getTop() {
		return top;
	}

	public void setBottom(AdVO bottom) {
		this.bottom = bottom;
	}

	public void setMiddle(ArrayList<MagazineVO> middle) {
		this.middle = middle;
	}

	public void setTop(ArrayList<SlideVO> top) {
		this.top = top;
	}
	
}
