/*
 * Handles the end of a GPS fix for TeacherBaseInfoFragment. It reads the latest coordinates from
 * the shared client info and copies them into the fragment's submitData when that exists. It then
 * asks the activity's GPS service for a lookup, passing the int coordinates to GpsLookupCallback.
 * Nothing happens once the fragment is destroyed.
 */
package com.velbeVex.EditTeacherInfo;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.drasaVel.appinfo.ClientInfo;
import com.drasaVel.appinfo.RequestSigner;

// GPS定位观察者
class GpsLocationObserver implements MonitoredActivity.gpsDefaultObserver {
    final TeacherBaseInfoFragment outer;
    GpsLocationObserver(TeacherBaseInfoFragment outer){
        this.outer = outer;
    }
    @Override
    public void complete(){

        if (outer.isDestroy()){
            return;
        }

        ClientInfo clientInfo = RequestSigner.getClientInfo();

        // The callback receives these int fields, not the getter values stored in submitData
        // below.
        int longitude = clientInfo.longitude;
        int latitude = clientInfo.latitude;
        if (outer.submitData != null) {
            outer.submitData.latitude = clientInfo.getLatitude();
            outer.submitData.longitude = clientInfo.getLongitude();

        }
        outer.activity.getGpsService(new GpsLookupCallback(this, latitude, longitude));
    }
}
