package com.dravadex.ZcomReader.vo;

/**
 * 推送消息: id is the magazine id the notification opens.
 */
public class PushVO {
	private int id;
	private int categoryid;
	private String content;

	public int getId() {
		return id;
	}

	public int getCategoryid() {
		return categoryid;
	}

	public String getContent() {
		return content;
	}
}
