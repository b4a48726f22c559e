/*
 * Finishes the hosting activity when the back button set on the title bar is clicked.
 */
package com.fenvatix.wode.city;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
	final ChooseCityFragment fragment;

	BackClickListener(ChooseCityFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.activity.finish();
	}
}
