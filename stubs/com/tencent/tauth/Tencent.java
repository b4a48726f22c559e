// Stand-in for the QQ SDK (sign-in stand-in). No QQ service is reached: login answers as
// cancelled unless a test's own call to setLoginResponse gave the reply QQ would send.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

public class Tencent {
    private static Object loginResponse;

    /** For tests only: the reply a login gets; null logs in as cancelled. */
    public static synchronized void setLoginResponse(Object response) {
        loginResponse = response;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        Object response;
        synchronized (Tencent.class) {
            response = loginResponse;
        }
        if (response == null) {
            listener.onCancel();
        } else {
            listener.onComplete(response);
        }
        return 0;
    }
}
