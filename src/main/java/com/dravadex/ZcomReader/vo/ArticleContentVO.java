/*
 * Plain holder for one content row read from the article list XML: an article id, an int flag
 * named isImg and the content string, with no parcel support.
 */
package com.dravadex.ZcomReader.vo;

/**
 * 文章的内容VO(文章列表xml数据VO)
 */
public class ArticleContentVO {
	private int aId;
	private int isImg;
	private String content;
	
	public String getContent() {
		return content;
	}
	public int getIsImg() {
		return isImg;
	}
	public int getaId() {
		return aId;
	}
	/**
	 * getContent and setContent read and write the content field.
	 */
	public void setContent(String content) {
		this.content = content;
	}
	public void setIsImg(int isImg) {
		this.isImg = isImg;
	}
	public void setaId(int aId) {
		this.aId = aId;
	}
}
