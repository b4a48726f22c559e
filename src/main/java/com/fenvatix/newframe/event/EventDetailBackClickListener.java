/*
 * Finishes its EventDetailActivity on click and ignores which view was clicked, so it can serve as
 * a back button.
 */
package com.fenvatix.newframe.event;

import android.view.View;

class EventDetailBackClickListener implements View.OnClickListener {
	final EventDetailActivity activity;
	EventDetailBackClickListener(final EventDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(final View v) {
		activity.finish();
	}
}
