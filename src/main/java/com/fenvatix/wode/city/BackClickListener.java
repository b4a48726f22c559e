package com.fenvatix.wode.city;

import android.view.View;

/**
 * Finishes the whole activity without returning a city.
 */
class BackClickListener implements View.OnClickListener
{
	final ChooseCityFragment f;

	BackClickListener(ChooseCityFragment f)
	{
		this.f = f;
	}

	@Override
	public void onClick(View v)
	{
		f.activity.finish();
	}
}
