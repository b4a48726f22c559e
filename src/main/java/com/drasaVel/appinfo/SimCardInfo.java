/*
 * Looks up the line-1 phone number from the telephony service on first request and caches it in
 * phoneNumber.
 */
package com.drasaVel.appinfo;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class SimCardInfo {
    public final String className = "com.drasaVel.AppInfo.SIMCardInfo";
    private TelephonyManager telephonyManager;
    private String phoneNumber;

    public SimCardInfo(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getPhoneNumber() {
        // An empty or null cached value is looked up again, so an unknown number is retried on
        // every call.
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = telephonyManager.getLine1Number();
        }
        return phoneNumber;
    }
}
