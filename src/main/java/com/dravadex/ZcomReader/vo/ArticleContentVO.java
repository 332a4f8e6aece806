package com.dravadex.ZcomReader.vo;

/**
 * 文章的内容VO(文章列表xml数据VO)
 */
public class ArticleContentVO {
	private int aId;
	private int isImg;
	private String contentList;
	
	public String getContent() {
		return contentList;
	}
	public int getIsImg() {
		return isImg;
	}
	public int getaId() {
		return aId;
	}
	/**
	 * getContent and setContent read and write the contentList field.
	 */
	public void setContent(String content) {
		this.contentList = content;
	}
	public void setIsImg(int isImg) {
		this.isImg = isImg;
	}
	public void setaId(int aId) {
		this.aId = aId;
	}
}
