/*
 * Click handler for the admin page's back button; it calls the owning fragment's finish.
 */
package com.fenvatix.moduleInstitution;

import android.view.View;

class AdminCloseClickListener implements View.OnClickListener
{
	final RedPaperAdminFragment owner;

	AdminCloseClickListener(RedPaperAdminFragment fragment)
	{
		owner = fragment;
	}

	@Override
	public void onClick(View v)
	{
		owner.finish();
	}
}
