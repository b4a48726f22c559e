package com.fenvatix.util.log;

import android.util.Log;

/**
 * Debug logging for the request layer.
 */
public class LogUtil {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
