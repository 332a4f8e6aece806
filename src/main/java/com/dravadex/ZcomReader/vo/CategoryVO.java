/*
 * Holds one category entry of four strings and passes it between components through Parcelable.
 * The Parcel constructor reads the fields in the order writeToParcel writes them, mcategoryid,
 * mname, ename, icon, so a field added to one side must be added at the same position on the
 * other.
 */
package com.dravadex.ZcomReader.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryVO implements Parcelable {
	private String mcategoryid;
	private String mname;
	private String ename;
	private String icon;
	
	public CategoryVO() {
	}
	
	public CategoryVO(Parcel p) {
		mcategoryid = p.readString();
		mname = p.readString();
		ename = p.readString();
		icon = p.readString();
	}
	
	public String getEname() {
		return ename;
	}

	public String getIcon() {
		return icon;
	}

	public String getMcategoryid() {
		return mcategoryid;
	}

	public String getMname() {
		return mname;
	}

	public void setEname(String ename) {
		this.ename = ename;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setMcategoryid(String mcategoryid) {
		this.mcategoryid = mcategoryid;
	}

	public void setMname(String mname) {
		this.mname = mname;
	}

	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mcategoryid);
		out.writeString(mname);
		out.writeString(ename);
		out.writeString(icon);
	}
	
	public static final Parcelable.Creator<CategoryVO> CREATOR = new Parcelable.Creator<CategoryVO>() {
		@Override
		public final CategoryVO createFromParcel(Parcel in) {
			return new CategoryVO(in);
		}

		@Override
		public final CategoryVO[] newArray(int size) {
			return new CategoryVO[size];
		}
	};
	
}
