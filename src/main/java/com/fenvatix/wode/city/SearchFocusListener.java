package com.fenvatix.wode.city;

import android.text.InputType;
import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener
{
	final ChooseCityFragment f;

	SearchFocusListener(ChooseCityFragment f)
	{
		this.f = f;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		// TYPE_NULL stops the keyboard opening on an unfocused field. The touch listener restores
		// the saved type.
		if (!hasFocus)
			f.searchInput.setInputType(InputType.TYPE_NULL);
		f.searching = false;
	}
}
