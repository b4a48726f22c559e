/*
 * Receives the bound GPS service and starts one location request on it.
 */
package com.fenvatix.map;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenlaTia.gpsService.GPSInfoService;

class GpsCallback implements MonitoredActivity.getGpsServiceCallback {
	final MapFragment fragment;

	GpsCallback(MapFragment fragment) {
		this.fragment = fragment;
	}

	/** 绑定service成功,则获取定位 */
	@Override
	public void setGpsService(GPSInfoService gpsInfoService) {
		// The service is passed on so the location reply can also ask it for the address.
		gpsInfoService.getLocation(new GpsLocationListener(this, gpsInfoService));
	}
}
