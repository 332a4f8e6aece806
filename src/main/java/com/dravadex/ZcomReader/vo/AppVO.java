/*
 * Describes one downloadable app entry and passes it between Android components through
 * Parcelable. writeToParcel and the Parcel constructor must handle the same seven fields in the
 * same order: id, name, icon, s_intro, l_intro, developer, download. The decoded icon bitmap is
 * cached separately behind a soft reference that is never parcelled, so a copy rebuilt from a
 * parcel starts with no bitmap.
 */
package com.dravadex.ZcomReader.vo;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.dravadex.ZcomReader.ZcomReaderApplication;

import java.lang.ref.SoftReference;

public class AppVO implements Parcelable {
	private long id;
	//名称
	private String name;
	//图标
	private String icon;
	//简介
	private String s_intro;
	//详情
	private String l_intro;
	//开发者
	private String developer;
	//下载地址
	private String download;
	
	/**
	 * The soft reference lets the garbage collector drop the cached bitmap under memory pressure;
	 * null here means no bitmap was ever set.
	 */
	private SoftReference<Bitmap> bitmap;
	
	public AppVO() {}
	public AppVO(Parcel p) {
		id = p.readLong();
		name = p.readString();
		icon = p.readString();
		s_intro = p.readString();
		l_intro = p.readString();
		developer = p.readString();
		download = p.readString();
	}
	
	/**
	 * Takes icon before name, unlike the parcel order, so positional callers must follow this
	 * signature rather than the field layout.
	 */
	public AppVO(long id, String icon, String name, String s_intro,
			String l_intro, String developer, String downloadURL) {
		this.id = id;
		this.icon = icon;
		this.name = name;
		this.s_intro = s_intro;
		this.l_intro = l_intro;
		this.developer = developer;
		this.download = downloadURL;
	}
	
	@Override public int describeContents() { return 0; }

	@Override public void writeToParcel(Parcel out, int flags) {
		out.writeLong(id);
		out.writeString(name);
		out.writeString(icon);
		out.writeString(s_intro);
		out.writeString(l_intro);
		out.writeString(developer);
		out.writeString(download);
	}
	
	public static final Parcelable.Creator<AppVO> CREATOR = new Parcelable.Creator<AppVO>() {
		@Override
		public final AppVO createFromParcel(Parcel in) {
			return new AppVO(in);
		}

		@Override
		public final AppVO[] newArray(int size) {
			return new AppVO[size];
		}
	};

	/**
	 * Returns null both when no bitmap was set and when the collector has already cleared the soft
	 * reference, so callers must be ready to reload it.
	 */
	public Bitmap getBitmap() {
		if (bitmap == null) {
			return null;
		}
		return bitmap.get();
	}

	public String getDeveloper() {
		return developer;
	}

	public String getDownload() {
		return download;
	}

	public String getIcon() {
		return icon;
	}

	public String getIconUrl() {
		return icon;
	}
	public long getId() {
		return id;
	}

	public String getL_intro() {
		return l_intro;
	}

	/**
	 * Ignores this app's own fields and returns whatever ZcomReaderApplication.getMagazineCoverDir
	 * gives.
	 */
	public String getLocalPath() {
		return ZcomReaderApplication.getInstance().getMagazineCoverDir();
	}

	public String getName() {
		return name;
	}

	public String getS_intro() {
		return s_intro;
	}

	/**
	 * Wraps the bitmap in a new soft reference on each call; passing null stores a reference whose
	 * get returns null.
	 */
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = new SoftReference<Bitmap>(bitmap);
	}

	public void setDeveloper(String developer) {
		this.developer = developer;
	}

	public void setDownloadURL(String downloadURL) {
		this.download = downloadURL;
	}
	
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setL_intro(String l_intro) {
		this.l_intro = l_intro;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setS_intro(String s_intro) {
		this.s_intro = s_intro;
	}

	@Override
	public String toString() {
		return "AppVO [id=" + id + ", icon=" + icon + ", name=" + name
				+ ", s_intro=" + s_intro + ", l_intro=" + l_intro
				+ ", developer=" + developer + ", downloadURL=" + download
				+ "]";
	}
	
	
}
