/*
 * Runs when the default GPS step completes. It copies the client position into the fragment's
 * requestData and then starts an address lookup. The position read here is passed to
 * GpsServiceCallback, which performs the lookup once the activity supplies its GPS service.
 */
package com.fenvatix.modulegenearch.requst;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.drasaVel.appinfo.ClientInfo;
import com.drasaVel.appinfo.RequestSigner;

class GpsReadyObserver implements MonitoredActivity.gpsDefaultObserver {
    final CreateRequestFragment fragment;


    GpsReadyObserver(CreateRequestFragment par1) {
        fragment = par1;
    }

    @Override
    public void complete() {
        // Stops if the fragment was destroyed before the callback fired.
        if (fragment.isDestroy()) {
            return;
        }
        ClientInfo info = RequestSigner.getClientInfo();

        // The raw int fields are captured for the lookup, while requestData receives the getter
        // values.
        int latitude = info.latitude;
        int longitude = info.longitude;
        if (fragment.requestData != null) {
            fragment.requestData.latitude = info.getLatitude();
            fragment.requestData.longitude = info.getLongitude();
        }
        fragment.activity.getGpsService(new GpsServiceCallback(this, latitude, longitude));

    }
}
