/*
 * Adapts a CodesCallback to the reverse geocode callback: when an address component arrives, the
 * service looks up its city and district and hands the resulting code list on.
 */
package com.fenlaTia.gpsService;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult.AddressComponent;
import com.fenlaTia.gpsService.GPSInfoService.CodesCallback;
import com.fenlaTia.gpsService.GPSInfoService.ReverseGeocodeCallback;

import java.util.ArrayList;

class CodesCallbackAdapter implements ReverseGeocodeCallback {
	
	final GPSInfoService service;
	final CodesCallback callback;
	
	CodesCallbackAdapter(GPSInfoService service, CodesCallback callback)
	{
		this.service = service;
		this.callback = callback;
	}
	
	/**
	 * Left empty so that the immediate onNoAddress call made by reverseGeocode reports no empty
	 * result.
	 */
	@Override
	public void onNoAddress() {
		
	}

	@Override
	public void onAddress(AddressComponent address) {
		if(address == null)
		{
			callback.setCodesList(null);
		}
		else
		{
			String province = address.province;
			String city = address.city;
			String district = address.district;
			
			ArrayList<String> codes = service.queryCodes(city,district);
			callback.setCodesList(codes);
			
			
			
		}
		
	}
	
}
