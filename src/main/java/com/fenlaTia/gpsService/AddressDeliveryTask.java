/*
 * Runnable posted to the service's main handler that passes a reverse-geocoded address component
 * to its callback, and skips delivery once the service has been flagged destroyed.
 */
package com.fenlaTia.gpsService;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult.AddressComponent;
import com.fenlaTia.gpsService.GPSInfoService.ReverseGeocodeCallback;

class AddressDeliveryTask implements Runnable {
	final GPSInfoService service;
	final ReverseGeocodeCallback callback;
	final AddressComponent component;

	AddressDeliveryTask(GPSInfoService service,
			ReverseGeocodeCallback callback, AddressComponent address) {
		this.service = service;
		this.callback = callback;
		this.component = address;
	}

	@Override
	public void run() {
		if (!service.destroyed)
			callback.onAddress(component);
	}
}
