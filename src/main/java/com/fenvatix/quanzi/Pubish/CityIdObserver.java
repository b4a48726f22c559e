/*
 * Location callback for a PublishFragment: once the location lookup completes and the fragment is
 * still alive, it copies the client's address part into the fragment's request parameters.
 */
package com.fenvatix.quanzi.Pubish;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.drasaVel.appinfo.ClientInfo;
import com.drasaVel.appinfo.RequestSigner;

class CityIdObserver implements MonitoredActivity.gpsDefaultObserver {
    private final PublishFragment owner;

    CityIdObserver(final PublishFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void complete() {
        if (!owner.isDestroy()) {
            ClientInfo clientInfo = RequestSigner.getClientInfo();
            owner.requestParams.addressPart = clientInfo.getAddressPart();
        }
    }
}
