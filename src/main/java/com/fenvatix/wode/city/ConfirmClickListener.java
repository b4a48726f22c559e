package com.fenvatix.wode.city;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener
{
	final ChooseCityFragment f;

	ConfirmClickListener(ChooseCityFragment f)
	{
		this.f = f;
	}

	@Override
	public void onClick(View v)
	{
		// Does nothing until the GPS lookup has found a city.
		if (f.currentCity != null)
		{
			f.activity.returnCity(f.currentCity);
			f.finish();
		}
	}
}
