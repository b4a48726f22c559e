/*
 * When the dialog is cancelled, this cancels the activity's current net request if one is set. The
 * field itself keeps its value.
 */
package com.drasaVel.Register;

import android.content.DialogInterface;

class PasswordConfirmCancelListener implements DialogInterface.OnCancelListener {
	final PasswordConfirmBackgroundJob holder;
	PasswordConfirmCancelListener(PasswordConfirmBackgroundJob mHolder){
		this.holder=mHolder;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (holder.activity.netRequest != null) {
			holder.activity.netRequest.cancel();
		}
	}
}
