/*
 * Routes a tap on any city row to ChooseCityFragment.onCityClick, looking up the row data from the
 * view's position in the adapter.
 */
package com.fenvatix.wode.city;

import android.view.View;

import com.fenvatix.ui.Listview.SuiteHelper;

class CityItemClickListener implements View.OnClickListener
{
	final ChooseCityFragment.CityListAdapter adapter;

	CityItemClickListener(ChooseCityFragment.CityListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		int position = SuiteHelper.getPosition(v);
		adapter.fragment.onCityClick(adapter.listView, v, adapter.getCity(position), 0L);
	}
}
