/*
 * Finishes PasswordComfimActivity on any click of the view it is set on.
 */
package com.drasaVel.Register;

import android.view.View;

class PasswordConfirmCloseListener implements View.OnClickListener {
	final PasswordComfimActivity activity;
	PasswordConfirmCloseListener(PasswordComfimActivity mActivity){
		this.activity=mActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
