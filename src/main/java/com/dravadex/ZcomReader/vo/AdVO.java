/*
 * Holds one advertisement entry as four strings with plain getters and setters, and implements
 * neither Parcelable nor Serializable.
 */
package com.dravadex.ZcomReader.vo;

/**
 * 广告
 */
public class AdVO {
	private String aid;
	private String image;
	private String target;
	private String type;
	
	/**
	 * Stores each argument as given with no checks, so null or empty values reach the getters
	 * unchanged.
	 */
	public AdVO(String aid, String image, String target, String type) {
		this.aid = aid;
		this.image = image;
		this.target = target;
		this.type = type;
	}
	public String getAid() {
		return aid;
	}
	public String getImage() {
		return image;
	}
	public String getTarget() {
		return target;
	}
	public String getType() {
		return type;
	}
	public void setAid(String aid) {
		this.aid = aid;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setTarget(String target) {
		this.target = target;
	}
	public void setType(String type) {
		this.type = type;
	}
	
}
