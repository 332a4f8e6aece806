/*
 * Plain holder for one entry of the cover list: an image name, a description and a fromTo string,
 * each null until its setter runs.
 */
package com.dravadex.ZcomReader.vo;

/**
 * 封面列表VO
 */
public class CoverPageVO {
	private String imgName;
	private String desc;
	private String fromTo;
	public String getDesc() {
		return desc;
	}
	public String getFromTo() {
		return fromTo;
	}
	public String getImgName() {
		return imgName;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setFromTo(String fromTo) {
		this.fromTo = fromTo;
	}
	public void setImgName(String imgName) {
		this.imgName = imgName;
	}
	
}
