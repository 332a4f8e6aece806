/*
 * Pairs two strings, id and period, that can be passed in an Intent or serialized. writeToParcel
 * writes id then period. The Parcel constructor reads them back in that order, and CREATOR
 * rebuilds single objects and arrays from it.
 */
package com.dravadex.ZcomReader.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One issue of a magazine's series: its magazine id and period.
 */
public class SeriesVO implements Parcelable, Serializable {
	private String id;
	private String period;

	public SeriesVO() {
	}

	/**
	 * Must read in writeToParcel's order, or id and period swap.
	 */
	public SeriesVO(Parcel p) {
		id = p.readString();
		period = p.readString();
	}

	public String getId() {
		return id;
	}

	public String getPeriod() {
		return period;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		out.writeString(period);
	}

	public static final Parcelable.Creator<SeriesVO> CREATOR = new Parcelable.Creator<SeriesVO>() {
		@Override
		public final SeriesVO createFromParcel(Parcel in) {
			return new SeriesVO(in);
		}

		@Override
		public final SeriesVO[] newArray(int size) {
			return new SeriesVO[size];
		}
	};
}
