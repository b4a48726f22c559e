/*
 * Calls the activity's submit on any click, whatever view it is attached to.
 */
package com.drasaVel.Register;

import android.view.View;

class PasswordConfirmSubmitListener implements View.OnClickListener {
	final PasswordComfimActivity activity;
	PasswordConfirmSubmitListener(PasswordComfimActivity mActivity){
		this.activity=mActivity;
	}

	@Override
	public void onClick(View view2) {
		activity.submit();
	}
}
