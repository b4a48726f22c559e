/*
 * The work of the address lookup job: it asks netHelper for the address at the stored coordinates,
 * with the reply going to the fragment's handler as what 722.
 */
package com.fenvatix.institution.baseinfo;

import com.drasaVel.appinfo.ClientInfo;

class LoginInfoRequestRunnable implements Runnable {
    final InstitutionBaseInfoFragment fragment;
    final ClientInfo loginInfo;

    LoginInfoRequestRunnable(InstitutionBaseInfoFragment instBaseInfoFragment, ClientInfo loginInfo) {
        this.fragment = instBaseInfoFragment;
        this.loginInfo = loginInfo;
    }

    @Override
    public void run() {
        // The returned task is stored so that cancelRequests can cancel it.
        fragment.netRequest = fragment.netHelper.getLocationByPos(loginInfo.getLatitude(), loginInfo.getLongitude(), fragment.handler, null);
    }
}
