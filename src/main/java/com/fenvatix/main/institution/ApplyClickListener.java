/*
 * Serves both apply buttons with one listener: a click on the stored target view submits with the
 * home-page flag true, and a click on any other view submits with it false.
 */
package com.fenvatix.main.institution;

import android.view.View;

class ApplyClickListener implements View.OnClickListener 
{
	final TuiguangFragment fragment;final View target;
	
	ApplyClickListener(TuiguangFragment fragment,View v)
	{
		this.fragment =fragment;
		this.target =v;
	}

	@Override
	public void onClick(View v) 
	{
		if(v==this.target)
		{
			fragment.submit(true);
		}
		else
		{
			fragment.submit(false);
		}
	}
}
