/*
 * Once the activity's getGps call reports completion, looks up the location city from
 * RequestSigner.getClientInfo() in CityProvider, stores it as the fragment's currentCity and shows
 * its name.
 */
package com.fenvatix.wode.city;

import android.widget.TextView;

import com.db.city.contentprovider.CityProvider;
import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.drasaVel.appinfo.RequestSigner;

class GpsCompleteObserver implements MonitoredActivity.gpsDefaultObserver
{
	final ChooseCityFragment fragment;
	final TextView textView;

	GpsCompleteObserver(ChooseCityFragment fragment, TextView textView)
	{
		this.fragment = fragment;
		this.textView = textView;
	}

	@Override
	public void complete()
	{
		fragment.currentCity = CityProvider.findCity(fragment.activity.getContentResolver(),
				RequestSigner.getClientInfo().getLocationCity());
		// When no city is found, currentCity is null and the label keeps its text.
		if (fragment.currentCity != null)
		{
			textView.setText(fragment.currentCity.name);
		}
	}
}
