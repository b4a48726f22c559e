/*
 * Confirms the current-city row: returns currentCity to the activity and finishes, doing nothing
 * while no city is known yet.
 */
package com.fenvatix.wode.city;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener
{
	final ChooseCityFragment fragment;

	ConfirmClickListener(ChooseCityFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		if (fragment.currentCity != null)
		{
			fragment.activity.returnCity(fragment.currentCity);
			fragment.finish();
		}
	}
}
