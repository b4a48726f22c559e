/*
 * A back button listener that finishes the whole hosting activity rather than just leaving the
 * fragment.
 */
package com.fenvatix.main.institution;

import android.view.View;

class BackClickListener3 implements View.OnClickListener 
{
	final AddInstitutionTeacherFragment host;
	
	BackClickListener3(AddInstitutionTeacherFragment host)
	{
		this.host =host;
	}

	@Override
	public void onClick(View v) 
	{
		host.activity.finish();
	}
}
