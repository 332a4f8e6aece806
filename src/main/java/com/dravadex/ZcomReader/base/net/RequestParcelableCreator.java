/*
 * Supplies the Parcel constructor and typed arrays so Android can rebuild RequestParcelable
 * objects.
 */
package com.dravadex.ZcomReader.base.net;

import android.os.Parcel;
import android.os.Parcelable;

final class RequestParcelableCreator implements Parcelable.Creator{

	@Override
	public final Object createFromParcel(Parcel in) {
		return new RequestParcelable(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new RequestParcelable[size];
	}

}
