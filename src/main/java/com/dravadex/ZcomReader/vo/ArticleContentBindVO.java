/*
 * Carries one piece of article content for list binding: a type code, an article id, text and two
 * image path strings, plus a soft-cached bitmap. Only the five plain fields go through the parcel,
 * in the order type, aId, text, imageUrl, netImageUrl; the bitmap never does.
 */
package com.dravadex.ZcomReader.vo;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.ref.SoftReference;

/**
 * 文章的内容VO(文章列表绑定用的VO)
 */
public class ArticleContentBindVO implements Parcelable {
	private int type;
	private int aId;
	private String text;
	private String imageUrl;
	private String netImageUrl;
	/**
	 * May be cleared by the garbage collector under memory pressure; getImg then returns null, as
	 * it does before setImg is ever called.
	 */
	private SoftReference<Bitmap> img;
	
	public ArticleContentBindVO() {
	}
	
	/**
	 * Leaves aId at 0 and netImageUrl at null until their setters run.
	 */
	public ArticleContentBindVO(int type, String text, String imageUrl) {
		this.type = type;
		this.text = text;
		this.imageUrl = imageUrl;
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them; reordering one side alone
	 * shifts every later value.
	 */
	public ArticleContentBindVO(Parcel p) {
		type = p.readInt();
		aId = p.readInt();
		text = p.readString();
		imageUrl = p.readString();
		netImageUrl = p.readString();
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public Bitmap getImg() {
		if (img == null) {
			return null;
		}
		return img.get();
	}

	public String getNetImageUrl() {
		return netImageUrl;
	}

	public String getText() {
		return text;
	}

	public int getType() {
		return type;
	}

	public int getaId() {
		return aId;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setImg(Bitmap img) {
		this.img = new SoftReference<Bitmap>(img);
	}

	public void setNetImageUrl(String netImageUrl) {
		this.netImageUrl = netImageUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setType(int type) {
		this.type = type;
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
		out.writeInt(type);
		out.writeInt(aId);
		out.writeString(text);
		out.writeString(imageUrl);
		out.writeString(netImageUrl);
	}
	
	public static final Parcelable.Creator<ArticleContentBindVO> CREATOR = new Parcelable.Creator<ArticleContentBindVO>() {
		@Override
		public final ArticleContentBindVO createFromParcel(Parcel in) {
			return new ArticleContentBindVO(in);
		}

		@Override
		public final ArticleContentBindVO[] newArray(int size) {
			return new ArticleContentBindVO[size];
		}
	};
	
}
