/*
 * Asks for confirmation before leaving the start-event form: a click shows a ConfirmDialog whose
 * submit button is wired to ExitClickListener, which finishes the activity.
 */
package com.fenvatix.newframe.event;

import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.dialog.ConfirmDialog;

class ExitConfirmClickListener implements View.OnClickListener {
	final StartEventActivity activity;

	ExitConfirmClickListener(StartEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ConfirmDialog dialog = new ConfirmDialog(activity, R.style.MyDialogStyle);
		dialog.setSubmitListener(new ExitClickListener(this));
		dialog.show();
	}
}
