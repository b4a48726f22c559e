/*
 * Fills in the current-city text once the activity reports that its location lookup is done.
 * complete looks up, through the city content provider, the city whose id the client info holds,
 * and leaves the text unchanged when no row matches.
 */
package com.fenvatix.module.city;

import android.widget.TextView;

import com.db.city.contentprovider.CityProvider;
import com.db.fenvatix.CityBean;
import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.drasaVel.appinfo.RequestSigner;

class LocationObserver implements MonitoredActivity.gpsDefaultObserver {
	final CityListFragment fragment;
	final TextView cityView;

	LocationObserver(CityListFragment paramCityListFragment, TextView paramTextView) {
		this.fragment = paramCityListFragment;
		this.cityView = paramTextView;

	}

	public void complete() {
		CityBean localCityBean = CityProvider.queryCity(fragment.activity.getContentResolver(),
				RequestSigner.getClientInfo().getCityId());
		if (localCityBean != null)
			cityView.setText(localCityBean.name);
	}
}
