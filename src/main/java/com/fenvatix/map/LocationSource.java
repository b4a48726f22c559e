package com.fenvatix.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Supplies the point that addPoint adds to the map overlay.
 */
public interface LocationSource {
	public LatLng getLatLng();
}
