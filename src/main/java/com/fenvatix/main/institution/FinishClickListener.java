/*
 * The back button of the apply page; a click finishes the apply fragment.
 */
package com.fenvatix.main.institution;

import android.view.View;

class FinishClickListener implements View.OnClickListener 
{
	final TuiguangFragment fragment;
	
	FinishClickListener(TuiguangFragment fragment)
	{
		this.fragment =fragment;
	}

	@Override
	public void onClick(View v) 
	{
		fragment.finish();
	}
}
