/*
 * Dismisses the detail screen's popup on click, but only if one exists and is showing; the
 * popupWindow reference stays set.
 */
package com.fenvatix.newframe.event;

import android.view.View;

class PopupDismissClickListenerB implements View.OnClickListener {
	final EventDetailActivity activity;

	PopupDismissClickListenerB(EventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		}
	}
}
