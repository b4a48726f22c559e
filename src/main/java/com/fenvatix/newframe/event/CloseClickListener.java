/*
 * Finishes the event admin activity when the attached view is clicked, which closes that list
 * screen.
 */
package com.fenvatix.newframe.event;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final EventAdminActivity activity;

	CloseClickListener(EventAdminActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
