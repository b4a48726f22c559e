package com.fenvatix.location.helper;

import android.content.Context;

/**
 * The app-wide holder of the location context. Screens take the one instance; the fix itself
 * comes through MonitoredActivity.getGps.
 */
public class LocationHelper {
    private static LocationHelper instance;
    private final Context context;

    private LocationHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }
}
