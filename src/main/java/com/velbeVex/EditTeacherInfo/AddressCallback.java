/*
 * Receives an address string from GPSInfoService and hands it to setAddress on the object two
 * outer links above the GpsLookupCallback, unless that object is already destroyed.
 */
package com.velbeVex.EditTeacherInfo;

import com.fenlaTia.gpsService.GPSInfoService;

class AddressCallback implements  GPSInfoService.AddressCallback {
	final GpsLookupCallback parent;
	AddressCallback(GpsLookupCallback parent)
	{
		this.parent=parent;
	}
	@Override
	public void onAddressResult(String address) {
		if(!this.parent.outer.outer.isDestroy())
		{
			this.parent.outer.outer.setAddress(address);
		}
	}

}
