package com.fenvatix.newframe.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Drop the show: closes the dialog and the screen.
 */
class CancelAnswerDialogSubmitListener implements View.OnClickListener {

	final Dialog dialog;

	CancelAnswerDialogSubmitListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		dialog.getOwnerActivity().finish();
	}
}
