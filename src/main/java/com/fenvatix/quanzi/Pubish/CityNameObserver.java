/*
 * Location callback that updates a PublishFragment's request address and a city label. On
 * completion, unless the fragment is destroyed, it stores the client's address part in
 * requestParams. It then looks that id up through CityProvider and shows the city name. When no
 * city is found, the address part is still stored and only the label stays as it was.
 */
package com.fenvatix.quanzi.Pubish;

import android.widget.TextView;

import com.db.city.contentprovider.CityProvider;
import com.db.fenvatix.CityBean;
import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.drasaVel.appinfo.ClientInfo;
import com.drasaVel.appinfo.RequestSigner;

class CityNameObserver implements MonitoredActivity.gpsDefaultObserver {
    private final PublishFragment owner;
    private final TextView cityView;

    CityNameObserver(final PublishFragment owner, final TextView cityView) {
        super();
        this.owner = owner;
        this.cityView = cityView;
    }

    @Override
    public void complete() {
        if (!owner.isDestroy()) {
            ClientInfo clientInfo = RequestSigner.getClientInfo();
            owner.requestParams.addressPart = clientInfo.getAddressPart();
            CityBean citybean = null;
            // The city is looked up only when the client info has a location. Otherwise the view
            // keeps its current text.
            if (com.drasaVel.appinfo.RequestSigner.getClientInfo().hasLocation) {
                String cityId = owner.requestParams.addressPart;
                citybean = CityProvider.queryCity(owner.activity.getContentResolver(), cityId);
            }
            if (citybean != null) {
                cityView.setText(citybean.cityName);
            }
        }
    }
}
