/*
 * Forwards a click on its view to the activity, which then opens the group picker.
 */
package com.fenvatix.quanzi.Pubish;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final PublishActivity activity;

	ActionClickListener(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showGroupPicker();
	}
}
