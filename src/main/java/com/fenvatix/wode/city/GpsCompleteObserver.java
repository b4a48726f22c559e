package com.fenvatix.wode.city;

import android.widget.TextView;

import com.db.city.contentprovider.CityProvider;
import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.drasaVel.appinfo.RequestSigner;

class GpsCompleteObserver implements MonitoredActivity.gpsDefaultObserver
{
	final ChooseCityFragment f;
	final TextView textView;

	GpsCompleteObserver(ChooseCityFragment f, TextView textView)
	{
		this.f = f;
		this.textView = textView;
	}

	@Override
	public void complete()
	{
		// Looks up the client's location city by name. With no match, currentCity becomes null and
		// the text keeps its previous value.
		f.currentCity = CityProvider.findCity(f.activity.getContentResolver(),
				RequestSigner.getClientInfo().getLocationCity());
		if (f.currentCity != null)
		{
			textView.setText(f.currentCity.name);
		}
	}
}
