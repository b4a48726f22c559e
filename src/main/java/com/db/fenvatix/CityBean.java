package com.db.fenvatix;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the area table: a province (type 2), city (type 3) or district (type 4). id and code
 * both hold the area code; children point at it through parentId.
 */
public class CityBean implements Parcelable {

	public static final Parcelable.Creator<CityBean> CREATOR = new CityBeanCreator();

	public String id;
	public String code;
	public String cityCode;
	public String type;
	public String name;
	public String parentId;
	public String longitude;
	public String latitude;
	public String cityName;
	public String provinceName;
	public String pinyin;
	public String firstLetter;

	public CityBean() {
	}

	public CityBean(String id, String type, String name, String parentId, String longitude,
			String latitude, String cityName, String provinceName) {
		this.id = this.code = this.cityCode = id;
		this.type = type;
		this.name = name;
		this.parentId = parentId;
		this.longitude = longitude;
		this.latitude = latitude;
		this.cityName = cityName;
		this.provinceName = provinceName;
	}

	@Override
	public String toString() {
		return name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must match CityBeanCreator.readCityBean.
		dest.writeString(id);
		dest.writeString(type);
		dest.writeString(name);
		dest.writeString(parentId);
		dest.writeString(longitude);
		dest.writeString(latitude);
		dest.writeString(cityName);
		dest.writeString(provinceName);
	}
}
