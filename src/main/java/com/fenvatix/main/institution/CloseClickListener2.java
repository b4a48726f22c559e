/*
 * The left back button of the category page; a click finishes the category fragment.
 */
package com.fenvatix.main.institution;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener
{
	final InstitutionCategoryFragment fragment;
	
	CloseClickListener2(InstitutionCategoryFragment f)
	{
		fragment=f;
	}

	@Override
	public void onClick(View v) 
	{
		fragment.finish();
	}
}
