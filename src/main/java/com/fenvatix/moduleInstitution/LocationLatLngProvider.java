/*
 * Supplies the institution's position and recenters the owning map fragment on it on each call.
 */
package com.fenvatix.moduleInstitution;

import com.baidu.mapapi.model.LatLng;
import com.fenvatix.map.LocationSource;

class LocationLatLngProvider implements LocationSource
{
	final InstitutionMapFragment owner;

	LocationLatLngProvider(InstitutionMapFragment fragment)
	{
		owner = fragment;
	}

	@Override
	public LatLng getLatLng()
	{
		LatLng latlg;
		try
		{
			// Stored values are scaled by one million, so "39900000" becomes about 39.9; any parse
			// or null failure falls back to a fixed point.
			float lngd = (float) (Float.parseFloat(owner.location.longitude) / 1E06);
			float latd = (float) (Float.parseFloat(owner.location.latitude) / 1E06);
			latlg = new LatLng(latd, lngd);
		} catch (Exception e)
		{
			latlg = new LatLng(39.90922927856445, 116.39743041992188);
		}

		owner.moveTo(latlg);

		return latlg;
	}

}
