/*
 * Keeps one process-wide Tencent instance, created lazily on the first getTencent call.
 */
package com.fenvatix.tencent;

import android.content.Context;

import com.fenvatix.app.baseStruct.MyApplication;
import com.tencent.tauth.Tencent;

public class TencentHolder {

    private static TencentHolder instance;

    public TencentHolder() {
        // Sets the static field; the instance is built with the application from MyApplication,
        // not with a passed context.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", MyApplication.getApplication());
    }

    private static Tencent tencent;
    private static Context context;


    public  static Tencent getTencent(Context context) {
        // Every call replaces the stored context with the application context of the one given, or
        // with null.
        TencentHolder.context = context == null ? null : context.getApplicationContext();
        if (instance == null) {
            instance = new TencentHolder();
        }
        return tencent;
    }

}
