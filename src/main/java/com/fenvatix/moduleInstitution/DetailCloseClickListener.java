/*
 * Click handler for the detail page's back button, calling finish on the owning red paper detail
 * fragment.
 */
package com.fenvatix.moduleInstitution;

import android.view.View;

class DetailCloseClickListener implements View.OnClickListener
{
	final RedPaperDetailFragment activity;

	DetailCloseClickListener(RedPaperDetailFragment fragment)
	{
		activity = fragment;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}

}
