package com.fenvatix.wode.city;

import com.db.city.contentprovider.CityProvider;
import com.db.fenvatix.CityBean;

import java.util.ArrayList;

/**
 * Runs in the background job. Database cities are indexed and appended after any network entries.
 * A null result from the provider shows nothing.
 */
class LoadCitiesRunnable implements Runnable
{
	final ChooseCityFragment f;

	LoadCitiesRunnable(ChooseCityFragment f)
	{
		this.f = f;
	}

	@Override
	public void run()
	{
		ArrayList<CityBean> cities = CityProvider.getAllCities(f.activity.getContentResolver());
		// The loading indicator ends as soon as the database read returns.
		if (f.loadingJob != null)
			f.loadingJob.stop();
		if (cities != null)
		{
			CityIndex index = CityIndex.getInstance(f.activity);
			for (CityBean city : cities)
			{
				index.addCity(city);
			}
			final ArrayList<CityShowData> cs = index.collectCities(true);
			if (f.cities != null && cs != null)
				f.cities.addAll(cs);
			else if (f.cities != null)
				return;
			else
				f.cities = cs;
			f.activity.runOnUiThread(new ShowCitiesRunnable(this));
		}
	}
}
