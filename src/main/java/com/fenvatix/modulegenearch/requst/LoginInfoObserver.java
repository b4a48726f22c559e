/*
 * When the default GPS step completes, reads the client's address parts and passes the first three
 * to the fragment's showRegionPicker.
 */
package com.fenvatix.modulegenearch.requst;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.drasaVel.appinfo.ClientInfo;
import com.drasaVel.appinfo.RequestSigner;

import java.util.ArrayList;

class LoginInfoObserver implements MonitoredActivity.gpsDefaultObserver {
    final CreateRequestFragment fragment;


    LoginInfoObserver(CreateRequestFragment par1) {
        fragment = par1;
    }

    @Override
    public void complete() {
        if (fragment.isDestroy())
            return;

        ClientInfo info = RequestSigner.getClientInfo();
        ArrayList<String> ids = info.addressParts;
        // A null list skips the picker. Otherwise the list must hold at least three entries, which
        // are passed in order.
        if (ids != null) {
            fragment.showRegionPicker(ids.get(0), ids.get(1), ids.get(2));
        }
    }
}
