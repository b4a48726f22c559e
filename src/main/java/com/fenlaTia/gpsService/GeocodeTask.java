/*
 * Fallback runnable that runs an address lookup through the service's geocoder; CallbackHandler
 * runs it when the network lookup in fetchAddress yields no address.
 */
package com.fenlaTia.gpsService;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.fenlaTia.gpsService.GPSInfoService.AddressCallback;

class GeocodeTask implements Runnable {
	final GPSInfoService service;
	final int latitude; 
	final int longitude;
	final AddressCallback callback;

	GeocodeTask(GPSInfoService service, int latitude, int longitude, AddressCallback callback) {
		this.service = service;
		this.latitude = latitude;
		this.longitude = longitude;
		this.callback = callback;
	}

	@Override
	public void run() {
		// Converts micro-degrees back to degrees, so 39500000 gives 39.5, and registers the
		// callback so that GeocodeListener.showAddress can deliver the result; geoCoder must
		// already exist.
		LatLng location = new LatLng(latitude / 1E6, longitude / 1E6);
		
		if (service.geocodeListener != null)
		{
			service.geocodeListener.setAddressCallback(callback, location);
		}
		
		ReverseGeoCodeOption geoCodeOption = new ReverseGeoCodeOption();
		geoCodeOption.location(location);
		service.geoCoder.reverseGeoCode(geoCodeOption);
	}
}
