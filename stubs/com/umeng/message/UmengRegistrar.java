// Stand-in for the Umeng push registrar. No push service is reached here: the device token is a
// fixed local value.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
    public static final String LOCAL_DEVICE_TOKEN = "local-device-token";

    public static String getRegistrationId(Context context) {
        return LOCAL_DEVICE_TOKEN;
    }
}
