/*
 * Converts the service's location from millionths of a degree to decimal-degree strings on the
 * fragment; for example, 31230000 becomes "31.23".
 */
package com.fenvatix.main.h5;

import com.fenlaTia.gpsService.GPSInfoService;

class LocationCallback implements GPSInfoService.LocationCallback {
	
	final GpsServiceCallback gpsCallback;
	
	LocationCallback(GpsServiceCallback gpsCallback) {
		this.gpsCallback = gpsCallback;
	}
	
	@Override
	public void onLocation(int latitudeE6, int longitudeE6) {
		// The quotient is narrowed to float, so the text keeps only float precision.
		gpsCallback.fragment.latitude = Float.toString((float) ((float) latitudeE6 / 1E06));
		gpsCallback.fragment.longitude = Float.toString((float) ((float) longitudeE6 / 1E06));
	}
}
