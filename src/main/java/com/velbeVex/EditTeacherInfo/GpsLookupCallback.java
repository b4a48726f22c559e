package com.velbeVex.EditTeacherInfo;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenlaTia.gpsService.GPSInfoService;

/**
 * Once the GPS service is handed over, requests the address of the given latitude and longitude.
 * This is skipped if the owning screen is already destroyed.
 */
class GpsLookupCallback implements MonitoredActivity.getGpsServiceCallback {
	final int latitude;
	final int longitude;
	final GpsLocationObserver outer;

	GpsLookupCallback(GpsLocationObserver outer, int latitude, int longitude) {
		this.outer = outer;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public void setGpsService(GPSInfoService gpsService) {
		if (!this.outer.outer.isDestroy()) {

			gpsService.fetchAddress(latitude, longitude,
					new AddressCallback(this));
		}
	}

}
