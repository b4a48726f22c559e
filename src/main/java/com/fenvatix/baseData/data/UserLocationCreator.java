package com.fenvatix.baseData.data;

import android.os.Parcel;
import android.os.Parcelable;

final class UserLocationCreator implements Parcelable.Creator {
	
	@Override
	public Object createFromParcel(Parcel source) {
		return (Object) readFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newUserLocationArray(size);
	}

	/**
	 * Eight strings in fixed order. The writing side must emit province, city, district, address,
	 * latitude, longitude, cityId, cityCode in this sequence. Latitude and longitude stay strings.
	 */
	public UserLocation readFromParcel(Parcel in) {

		UserLocation readedentry = new UserLocation();
		
		readedentry.province = in.readString();
		readedentry.city = in.readString();
		readedentry.district = in.readString();
		readedentry.address = in.readString();
		readedentry.latitude = in.readString();
		readedentry.longitude = in.readString();
		readedentry.cityId = in.readString();
		readedentry.addressPart = readedentry.cityId;
		readedentry.cityCode = in.readString();

		return readedentry;
	}

	public UserLocation[] newUserLocationArray(int size) {
		return new UserLocation[size];
	}

}
