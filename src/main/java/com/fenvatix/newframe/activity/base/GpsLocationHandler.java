package com.fenvatix.newframe.activity.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands the bound GPS service to every registered callback, on the main thread.
 */
class GpsLocationHandler extends Handler {

	final LocationBaseActivity activity;

	GpsLocationHandler(LocationBaseActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.listeners == null || activity.gpsService == null) {
			return;
		}
		for (LocationBaseActivity.GpsServiceCallback callback : activity.listeners) {
			callback.onGpsService(activity.gpsService);
		}
	}
}
