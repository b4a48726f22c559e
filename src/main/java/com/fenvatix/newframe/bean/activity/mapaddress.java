package com.fenvatix.newframe.bean.activity;

import org.json.JSONObject;

/**
 * A place to show on the map: its name and position.
 */
public class mapaddress {
	public String locationName;
	public String latitude;
	public String longitude;

	public mapaddress(JSONObject data) {
		locationName = data.optString("location_name");
		latitude = data.optString("latitude");
		longitude = data.optString("longitude");
	}
}
