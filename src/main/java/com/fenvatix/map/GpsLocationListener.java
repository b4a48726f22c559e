/*
 * Handles a position fix: it asks for the address, moves the map there, drops a marker and records
 * the point as the fragment's last target.
 */
package com.fenvatix.map;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.fenlaTia.gpsService.GPSInfoService;

class GpsLocationListener implements GPSInfoService.LocationCallback {
	final GpsCallback callback;
	final GPSInfoService service;

	GpsLocationListener(GpsCallback callback, GPSInfoService service) {
		this.callback = callback;
		this.service = service;
	}

	@Override
	public void onLocation(int latitudeE6, int longitudeE6) {

		// A latitude of exactly 0 is treated as no fix and ignored.
		if (latitudeE6 != 0) {
			/** 逆向地址解析 */
			callback.fragment.reverseGeocode(service, latitudeE6, longitudeE6);
			// Values arrive scaled by a million, so 39915000 becomes 39.915 degrees.
			LatLng target = new LatLng((float) ((float) latitudeE6 / 1e6), (float) ((float) longitudeE6 / 1e6));
			// Any exception in the map update is swallowed, for instance a null markerOverlay
			// before onActivityCreated.
			try {
				/* 地图变换 */
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(target);
				callback.fragment.map.animateMapStatus(u);
				callback.fragment.mapView.refreshDrawableState();
				/* 获取地图标注 */
				callback.fragment.markerOverlay.addMarker(target);
				callback.fragment.setLastTarget(target);
			} catch (Exception e) {
			}
		}
	}
}
