/*
 * Shows the fragment's merged city list on the UI thread, skipped once the fragment reports it is
 * destroyed.
 */
package com.fenvatix.wode.city;

class ShowCitiesRunnable implements Runnable
{
	final LoadCitiesRunnable loader;

	ShowCitiesRunnable(LoadCitiesRunnable loader)
	{
		this.loader = loader;
	}

	@Override
	public void run()
	{
		if (!loader.fragment.isDestroy())
			loader.fragment.showCities(loader.fragment.cities);
	}
}
