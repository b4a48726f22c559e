/*
 * Receives the GPS service from the activity and asks it for a location, which LocationCallback
 * writes into the fragment.
 */
package com.fenvatix.main.h5;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenlaTia.gpsService.GPSInfoService;

class GpsServiceCallback implements MonitoredActivity.getGpsServiceCallback {
	
	final H5WebFragment fragment;
	
	GpsServiceCallback(H5WebFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void setGpsService(GPSInfoService service) {
		service.getLocation(new LocationCallback(this));
	}
}
