/*
 * Fills the fragment's city from the client's stored city code after a GPS fix;
 * GpsCompleteObserver posts it.
 */
package com.fenvatix.login;

import android.view.View;

import com.db.city.contentprovider.CityProvider;
import com.db.fenvatix.CityBean;
import com.drasaVel.appinfo.RequestSigner;

class CityLocateRunnable implements Runnable {
    final GpsCompleteObserver gpsObserver;

    CityLocateRunnable(GpsCompleteObserver gpsObserver) {
        this.gpsObserver = gpsObserver;
    }

    public void run() {
        CityBean bean = CityProvider.queryCity(gpsObserver.fragment.activity.getContentResolver(), RequestSigner.getClientInfo().getCityCode());
        // An unknown code leaves the city text, its visibility and userInfo.cityId as they were.
        if (null != bean) {
            gpsObserver.fragment.cityText.setText(bean.name);
            gpsObserver.fragment.cityText.setVisibility(View.VISIBLE);
            gpsObserver.fragment.userInfo.cityId = bean.id;
        }
    }
}
