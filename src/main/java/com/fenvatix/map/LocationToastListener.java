/*
 * Shows the reverse-geocoded address as a toast once GPSInfoService resolves it.
 */
package com.fenvatix.map;

import android.text.TextUtils;

import com.fenlaTia.gpsService.GPSInfoService;

class LocationToastListener implements GPSInfoService.AddressCallback {
	final MapFragment fragment;

	LocationToastListener(MapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAddressResult(String addr) {
		// A null or empty address shows nothing.
		if (!TextUtils.isEmpty(addr)) {
			((MapFragment)fragment).activity.showToast("您当前位置：" + addr);
		}
	}
}
