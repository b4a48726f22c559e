/*
 * Main-thread runnable that calls notifyLocation again for one callback, unless the service has
 * been flagged destroyed in the meantime.
 */
package com.fenlaTia.gpsService;

import com.fenlaTia.gpsService.GPSInfoService.LocationCallback;

class LocationDeliveryTask implements Runnable {
	final GPSInfoService service;
	final LocationCallback callback;

	LocationDeliveryTask(GPSInfoService service, LocationCallback callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (!service.destroyed)
			service.notifyLocation(callback);
	}
}
