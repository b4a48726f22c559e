/*
 * Last step of the address lookup: passes the resolved address to onAddressLocated on the
 * fragment, unless the fragment was destroyed while the lookup ran.
 */
package com.fenvatix.modulegenearch.requst;

import com.fenlaTia.gpsService.GPSInfoService;

class LocationResultCallback implements GPSInfoService.AddressCallback {
    final GpsServiceCallback outer;


    LocationResultCallback(GpsServiceCallback par1) {
        outer = par1;
    }

    @Override
    public void onAddressResult(final String currentAddress) {
        if (outer.observer.fragment.isDestroy())
            return;
        outer.observer.fragment.onAddressLocated(currentAddress);
    }
}
