/*
 * Click handler that only dismisses the given dialog; unlike the submit listener, it leaves the
 * owner activity open.
 */
package com.fenvatix.newframe.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Keep writing: closes the dialog.
 */
class CancelAnswerDialogCancelListener implements View.OnClickListener {

	final Dialog dialog;

	CancelAnswerDialogCancelListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
