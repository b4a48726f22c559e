/*
 * Serves as the submit action of the confirm dialog and finishes the StartEventActivity reached
 * through the ExitConfirmClickListener that created it.
 */
package com.fenvatix.newframe.event;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	final ExitConfirmClickListener confirmClickListener;

	ExitClickListener(ExitConfirmClickListener confirmClickListener) {
		this.confirmClickListener = confirmClickListener;
	}

	@Override
	public void onClick(View v) {
		confirmClickListener.activity.finish();
	}
}
