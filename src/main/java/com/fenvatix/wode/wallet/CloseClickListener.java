/*
 * Close-button listener for WithdrawCashFragment that finishes the host activity.
 */
package com.fenvatix.wode.wallet;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
	final WithdrawCashFragment owner;

	CloseClickListener(WithdrawCashFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.finish();
	}

}
