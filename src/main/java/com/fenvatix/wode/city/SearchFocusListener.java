/*
 * When the search box loses focus, sets its input type to TYPE_NULL, which SearchTouchListener
 * restores on the next touch; searching is cleared on every focus change.
 */
package com.fenvatix.wode.city;

import android.text.InputType;
import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener
{
	final ChooseCityFragment fragment;

	SearchFocusListener(ChooseCityFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if (!hasFocus)
			fragment.searchInput.setInputType(InputType.TYPE_NULL);
		fragment.searching = false;
	}
}
