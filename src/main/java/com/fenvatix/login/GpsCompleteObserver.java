/*
 * Receives the GPS completion callback and schedules CityLocateRunnable, but only when no city id
 * is set yet.
 */
package com.fenvatix.login;

import android.text.TextUtils;

import com.fenvatix.app.baseActivity.MonitoredActivity;

class GpsCompleteObserver implements MonitoredActivity.gpsDefaultObserver {
    final LoginCompleteInfoFragment fragment;

    GpsCompleteObserver(LoginCompleteInfoFragment fragment) {
        this.fragment = fragment;
    }

    public void complete() {
        if (TextUtils.isEmpty(fragment.userInfo.cityId)) {
            // Posted 100 ms later to the UI thread; cityId is checked now, not again when the
            // runnable runs.
            fragment.activity.get_ContentView().postDelayed(new CityLocateRunnable(this), 100);
        }
    }
}
