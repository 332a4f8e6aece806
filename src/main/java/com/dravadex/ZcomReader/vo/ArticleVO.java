/*
 * Describes one article of a magazine along with display settings for background colour, font size
 * and font colour, and builds its article list file path from the magazine id. writeToParcel and
 * the Parcel constructor agree on the order aId, magId, coverimg, title, star, backgroundColor,
 * font_big, fontColor. The isMultiCover flag is set only through setCoverimg and is not parcelled.
 */
package com.dravadex.ZcomReader.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravadex.ZcomReader.ZcomReaderApplication;

import java.io.File;

/**
 * 文章VO
 */
public class ArticleVO implements Parcelable {
	private int aId;
	private int magId;
	private String coverimg;
	private String title;
	private int star;
	
	private int backgroundColor;
	private int font_big;
	private int fontColor;
	
	/**
	 * Becomes true only when setCoverimg runs; the Parcel constructor assigns coverimg directly,
	 * so an instance rebuilt from a parcel reports false even when coverimg is non-null.
	 */
	private boolean isMultiCover = false;
	
	public ArticleVO() {
	}
	
	public ArticleVO(Parcel p) {
		aId = p.readInt();
		magId = p.readInt();
		coverimg = p.readString();
		title = p.readString();
		star = p.readInt();
		backgroundColor = p.readInt();
		font_big = p.readInt();
		fontColor = p.readInt();
	}
	
	public int getBackgroundColor() {
		return backgroundColor;
	}
	/**
	 * Builds the path from the application's root directory and magId alone; for example magId 12
	 * gives root, 12, articlelist and 12.xml joined by the platform separator, and aId plays no
	 * part.
	 */
	public String getArticleListPath() {
		ZcomReaderApplication app = ZcomReaderApplication.getInstance();
		// magId/articlelist/magId.xml
		return app.getRootDir() + File.separator + magId + File.separator +
				"articlelist" + File.separator + magId + ".xml";
	}
	public String getCoverimg() {
		return coverimg;
	}
	public int getFontColor() {
		return fontColor;
	}
	public int getFont_big() {
		return font_big;
	}
	public int getMagId() {
		return magId;
	}
	public int getStar() {
		return star;
	}
	public String getTitle() {
		return title;
	}
	public int getaId() {
		return aId;
	}
	public boolean isMultiCover() {
		return isMultiCover;
	}
	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
	public void setCoverimg(String coverimg) {
		isMultiCover = true;
		this.coverimg = coverimg;
	}
	public void setFontColor(int fontColor) {
		this.fontColor = fontColor;
	}
	public void setFont_big(int font_big) {
		this.font_big = font_big;
	}
	public void setMagId(int magId) {
		this.magId = magId;
	}
	public void setStar(int star) {
		this.star = star;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setaId(int aId) {
		this.aId = aId;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(aId);
		out.writeInt(magId);
		out.writeString(coverimg);
		out.writeString(title);
		out.writeInt(star);
		out.writeInt(backgroundColor);
		out.writeInt(font_big);
		out.writeInt(fontColor);
	}
	
	public static final Parcelable.Creator<ArticleVO> CREATOR = new Parcelable.Creator<ArticleVO>() {
		@Override
		public final ArticleVO createFromParcel(Parcel in) {
			return new ArticleVO(in);
		}

		@Override
		public final ArticleVO[] newArray(int size) {
			return new ArticleVO[size];
		}
	};
	
}
