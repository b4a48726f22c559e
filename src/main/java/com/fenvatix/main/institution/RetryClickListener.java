/*
 * A click listener that calls the host's submit again, for any view it is set on.
 */
package com.fenvatix.main.institution;

import android.view.View;

class RetryClickListener implements View.OnClickListener 
{
	final AddInstitutionTeacherFragment host;
	
	RetryClickListener(AddInstitutionTeacherFragment host)
	{
		this.host =host;
	}

	@Override
	public void onClick(View v) 
	{
		host.submit();
	}
}
