/*
 * Handler that receives the reply to the network address lookup started by
 * GPSInfoService.fetchAddress, and either passes the address string to the caller or runs the
 * fallback task packed with it.
 */
package com.fenlaTia.gpsService;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenlaTia.gpsService.GPSInfoService.AddressCallback;

class CallbackHandler extends Handler {
	final GPSInfoService service;

	CallbackHandler(GPSInfoService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {

		String address = null;

		BaseNetResponseHelp.ResponseHolder rh = (BaseNetResponseHelp.ResponseHolder) msg.obj;
		// The tag is the two-element array built in fetchAddress: index 0 holds the
		// AddressCallback and index 1 the fallback Runnable.
		Object[] objs = (Object[]) rh.tag;
		AddressCallback callback = (AddressCallback) objs[0];
		Runnable runnable = (Runnable) objs[1];

		switch (msg.arg2) {
		case 998:
			address = (String) rh.data;
			if (callback != null && !TextUtils.isEmpty(address))
				callback.onAddressResult(address);
			else {
				if (runnable != null)
					runnable.run();
			}
			break;
		case 999:
			if (runnable != null)
				runnable.run();
			break;
		default:
			break;
		}
	}
}
