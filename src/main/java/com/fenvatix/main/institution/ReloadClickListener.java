/*
 * A click listener that opens the host's picture chooser, whatever view it is set on.
 */
package com.fenvatix.main.institution;

import android.view.View;

class ReloadClickListener implements View.OnClickListener 
{
	final AddInstitutionTeacherFragment host;
	
	ReloadClickListener(AddInstitutionTeacherFragment host)
	{
		this.host =host;
	}

	@Override
	public void onClick(View v) 
	{
		host.openPicChooser();
	}
}
