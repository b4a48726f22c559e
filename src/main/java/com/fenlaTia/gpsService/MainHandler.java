/*
 * Handler whose message hook does nothing; the service only posts runnables to its looper and
 * removes them from it.
 */
package com.fenlaTia.gpsService;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
	final GPSInfoService service;
	MainHandler(GPSInfoService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {

	}
}
