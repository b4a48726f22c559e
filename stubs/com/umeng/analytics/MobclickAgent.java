// Stand-in for the Umeng analytics SDK (MobclickAgent). Analytics is an outside service that
// is not rebuilt here: every call is a no-op.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onError(Context context) {
    }

    public static void onError(Context context, String error) {
    }
}
