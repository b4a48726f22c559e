/*
 * Opens the account manager with request code 17777, passing WithdrawCashFragment's current
 * bankData.
 */
package com.fenvatix.wode.wallet;

import android.view.View;

import com.fenvatix.main.commActivity.AppActivity;

class StartActivityClickListener implements View.OnClickListener {
	final WithdrawCashFragment owner;

	StartActivityClickListener(WithdrawCashFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AppActivity.startAccountManager(owner.activity, 17777, owner.bankData);
	}

}
