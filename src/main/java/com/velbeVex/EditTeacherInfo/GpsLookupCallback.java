package com.velbeVex.EditTeacherInfo;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenlaTia.gpsService.GPSInfoService;

/**
 * Once the GPS service is handed over, requests an address with the given timeout and distance.
 * This is skipped if the owning screen is already destroyed.
 */
class GpsLookupCallback implements MonitoredActivity.getGpsServiceCallback {
	final int timeout;
	final int distance;
	final GpsLocationObserver outer;

	GpsLookupCallback(GpsLocationObserver outer, int timeout, int distance) {
		this.outer = outer;
		this.timeout = timeout;
		this.distance = distance;
	}

	@Override
	public void setGpsService(GPSInfoService gpsService) {
		if (!this.outer.outer.isDestroy()) {

			gpsService.fetchAddress(timeout, distance,
					new AddressCallback(this));
		}
	}

}
