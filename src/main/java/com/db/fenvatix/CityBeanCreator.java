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

	/**
	 * Reads eight strings in a fixed order, which must match the order CityBean writes them to the
	 * parcel.
	 */
	public CityBean readCityBean(final Parcel parcel) {
		final CityBean item = new CityBean();
		item.cityId = parcel.readString();
		item.province = parcel.readString();
		item.city = parcel.readString();
		item.slug = parcel.readString();
		item.category = parcel.readString();
		item.country = parcel.readString();
		item.json = parcel.readString();
		item.id = parcel.readString();
		return item;
	}

	/**
	 * Lets Parcel build typed CityBean arrays.
	 */
	public CityBean[] newCityArray(final int size) {
		return new CityBean[size];
	}
}
