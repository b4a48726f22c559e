/*
 * Parcelable.Creator that rebuilds a CityBean by reading eight strings from a Parcel in a fixed
 * order, which must match the order the bean is written.
 */
package com.db.fenvatix;

import android.os.Parcel;
import android.os.Parcelable;

final class CityBeanCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(final Parcel parcel) {
		return readCityBean(parcel);
	}

	@Override
	public Object[] newArray(final int size) {
		return newCityArray(size);
	}

	public CityBean readCityBean(final Parcel parcel) {
		final CityBean item = new CityBean();
		// The first string becomes id, code and cityCode at once.
		item.id = item.code = item.cityCode = parcel.readString();
		item.type = parcel.readString();
		item.name = parcel.readString();
		item.parentId = parcel.readString();
		item.longitude = parcel.readString();
		item.latitude = parcel.readString();
		item.cityName = parcel.readString();
		item.provinceName = parcel.readString();
		return item;
	}

	public CityBean[] newCityArray(final int size) {
		return new CityBean[size];
	}
}
