package com.fenvatix.newframe.activity;

import android.app.Activity;

import com.fenvatix.baseData.data.UserLocation;
import com.fenvatix.modulegenearch.requst.SpecificActivity;
import com.fenvatix.newframe.bean.activity.mapaddress;

/**
 * Shows one of an activity's places (set in address) on the map page.
 */
class AddressClickUtils {

	static mapaddress[] address;

	static void showAddress(int index, Activity activity) {
		UserLocation location = new UserLocation();
		location.address = address[index].locationName;
		location.latitude = address[index].latitude;
		location.longitude = address[index].longitude;
		SpecificActivity.startInstitutionMap(activity, location);
	}
}
