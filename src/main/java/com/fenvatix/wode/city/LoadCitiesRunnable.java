/*
 * Loads all cities from CityProvider, builds letter-grouped display rows through the shared
 * CityIndex, adds them to the fragment's cities and posts ShowCitiesRunnable to the UI thread.
 */
package com.fenvatix.wode.city;

import com.db.city.contentprovider.CityProvider;
import com.db.fenvatix.CityBean;

import java.util.ArrayList;

class LoadCitiesRunnable implements Runnable
{
	final ChooseCityFragment fragment;

	LoadCitiesRunnable(ChooseCityFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		ArrayList<CityBean> cities = CityProvider.getAllCities(fragment.activity.getContentResolver());
		if (fragment.loadingJob != null)
			fragment.loadingJob.stop();
		if (cities != null)
		{
			CityIndex index = CityIndex.getInstance(fragment.activity);
			for (CityBean city : cities)
			{
				index.addCity(city);
			}
			final ArrayList<CityShowData> cs = index.collectCities(true);
			// Appending here and prepending in addCities keep network rows ahead of local rows; if
			// cs is null but a list exists, nothing is redrawn.
			if (fragment.cities != null && cs != null)
				fragment.cities.addAll(cs);
			else if (fragment.cities != null)
				return;
			else
				fragment.cities = cs;
			fragment.activity.runOnUiThread(new ShowCitiesRunnable(this));
		}
	}
}
