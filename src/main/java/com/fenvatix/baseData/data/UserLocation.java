/*
 * Reads a "locationInfo" JSON object into a UserLocation and writes its fields to a Parcel in a
 * fixed order for passing between screens. UserLocationCreator reads that same order back.
 */
package com.fenvatix.baseData.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvatix.util.json.JsonParser;

/**
 * The "locationInfo" object of a user, institution, branch or request.
 */
public class UserLocation implements Parcelable {
	public final String className = "com.fenvatix.baseData.data.UserLocation";

	public String province;
	public String city;
	public String district;
	public String address;
	public String latitude;
	public String longitude;
	public String cityId;
	// the city id again, under the name some lists query the city by
	public String addressPart;
	public String cityCode;
	public String distance;
	public String description;
	public String remark;

	public UserLocation() {
	}

	/**
	 * A null parser gives null.
	 */
	public static UserLocation parse(JsonParser parser) {
		if (parser == null) return null;
		UserLocation location = new UserLocation();
		location.province = parser.getString("province");
		location.city = parser.getString("city");
		// district comes from the "region" key, not from a "district" key.
		location.district = parser.getString("region");
		location.address = parser.getString("address");
		// latitude, longitude and distance stay strings as the reply sends them; any numeric use
		// must parse them first.
		location.latitude = parser.getString("latitude");
		location.longitude = parser.getString("longitude");
		location.cityId = parser.getString("city_id");
		// Copied once at parse time, so changing cityId later leaves addressPart as it was.
		location.addressPart = location.cityId;
		location.cityCode = parser.getString("city_code");
		location.distance = parser.getString("distance");
		location.description = parser.getString("description");
		location.remark = parser.getString("remark");
		return location;
	}

	/**
	 * Android rebuilds a UserLocation from a parcel through this field.
	 */
	public static final Parcelable.Creator<UserLocation> CREATOR = new UserLocationCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order UserLocationCreator.readFromParcel reads back.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Strings are written in the order the creator reads them; a new field must go in at the
		// same place on both sides.
		dest.writeString(province);
		dest.writeString(city);
		dest.writeString(district);
		dest.writeString(address);
		dest.writeString(latitude);
		dest.writeString(longitude);
		dest.writeString(cityId);
		dest.writeString(cityCode);
	}
}
