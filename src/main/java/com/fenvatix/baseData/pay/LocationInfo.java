/*
 * Parses a location record (ids, coordinates kept as strings, city, address, distance), used by
 * AuthorUserData and SellerInfoData.
 */
package com.fenvatix.baseData.pay;

import com.fenvatix.util.json.JsonParser;

import java.io.Serializable;

public class LocationInfo implements Serializable{

	public final String className = "com.fenvatix.baseData.data.LocationInfo";

	/**
	 * The empty-string defaults only hold for objects built directly with new; parse overwrites
	 * every field with whatever getString returns.
	 */
	public String locationId="";

	public String posX ="";

	public String posY ="";

	public String cityId = "";

	public String address;

	public String distance = "";

	public String cityName;

	public String id;




	public static LocationInfo parse(JsonParser json){
		if (json == null)
			return null;
		LocationInfo data = new LocationInfo();
		
		data.locationId = json.getString("location_id");
		data.posX = json.getString("posx");
		data.posY = json.getString("posy");
		data.cityId = json.getString("city_id");
		data.address = json.getString("address");
		data.distance = json.getString("distance");
		data.cityName = json.getString("city_name");
		data.id = json.getString("id");
		

		return data;
	}
	 

}
