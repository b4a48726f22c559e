/*
 * Closes the detail screen's popup when the back key is pressed, clears the activity's popupWindow
 * reference and consumes the event; other keys are passed on.
 */
package com.fenvatix.newframe.event;

import android.view.KeyEvent;
import android.view.View;

class PopupBackKeyListener implements View.OnKeyListener {
	final EventDetailActivity activity;

	PopupBackKeyListener(EventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View arg0, int keyCode, KeyEvent arg2) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activity.popupWindow.dismiss();
			activity.popupWindow = null;
			result = true;
		}
		return result;
	}
}
