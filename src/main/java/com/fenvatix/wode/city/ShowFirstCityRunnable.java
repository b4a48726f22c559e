/*
 * Shows the search watcher's filtered list and scrolls the list back to its first row after each
 * search edit.
 */
package com.fenvatix.wode.city;

class ShowFirstCityRunnable implements Runnable
{
	final ChooseCityFragment.SearchTextWatcher searchTextWatcher;

	ShowFirstCityRunnable(ChooseCityFragment.SearchTextWatcher searchTextWatcher)
	{
		this.searchTextWatcher = searchTextWatcher;
	}

	@Override
	public void run()
	{
		searchTextWatcher.fragment.showCities(searchTextWatcher.filteredCities);
		searchTextWatcher.fragment.listView.setSelection(0);
	}
}
