/*
 * Second step of the address lookup. Once the activity hands over its GPSInfoService, it requests
 * the address at the position GpsReadyObserver captured and routes the result to
 * LocationResultCallback.
 */
package com.fenvatix.modulegenearch.requst;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenlaTia.gpsService.GPSInfoService;

class GpsServiceCallback implements MonitoredActivity.getGpsServiceCallback {
    final int latitude;
    final GpsReadyObserver observer;
    final int longitude;


    GpsServiceCallback(GpsReadyObserver par1, int par2, int par3) {
        observer = par1;
        latitude = par2;
        longitude = par3;
    }

    @Override
    public void setGpsService(GPSInfoService service) {
        // Skips the lookup if the fragment is already destroyed.
        if (observer.fragment.isDestroy())
            return;
        service.fetchAddress(latitude, longitude, new LocationResultCallback(this));
    }

}
