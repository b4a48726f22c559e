/*
 * Dismisses the detail screen's popup on click, but only if one exists and is showing; the
 * reference itself is kept.
 */
package com.fenvatix.newframe.event;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
	final EventDetailActivity activity;

	PopupDismissClickListener(EventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		}
	}
}
