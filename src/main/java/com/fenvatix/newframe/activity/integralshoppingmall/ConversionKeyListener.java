/*
 * Consumes the back key, so the activity underneath stays open. Every other key returns false and
 * is handled normally.
 */
package com.fenvatix.newframe.activity.integralshoppingmall;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back on the failure dialog closes the dialog only.
 */
class ConversionKeyListener implements DialogInterface.OnKeyListener {

	final ConversionActivity activity;

	ConversionKeyListener(ConversionActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Dismisses on any back event, down or up, while the success dialog's listener waits
			// for the up.
			dialog.dismiss();
			return true;
		}
		return false;
	}
}
