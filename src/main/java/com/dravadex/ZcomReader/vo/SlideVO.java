package com.dravadex.ZcomReader.vo;

/**
 * 轮播图: type is "magazine" (id is the magazine id), "advertise" (link is a web page) or
 * "download" (link is an apk).
 */
public class SlideVO {
	private String slide_id;
	private String type;
	private String id;
	private String link;
	private String image;
	private String intro;

	public String getSlide_id() {
		return slide_id;
	}

	public String getType() {
		return type;
	}

	public String getId() {
		return id;
	}

	public String getLink() {
		return link;
	}

	public String getImage() {
		return image;
	}

	public String getIntro() {
		return intro;
	}
}
