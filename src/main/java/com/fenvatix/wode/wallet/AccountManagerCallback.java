/*
 * Ties a WithdrawCashHandler to the PageFrame retry-listener interface.
 */
package com.fenvatix.wode.wallet;

import com.obvivo.PageFrame;

class AccountManagerCallback implements PageFrame.RetryListener{
	final WithdrawCashHandler owner;

	AccountManagerCallback(WithdrawCashHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onRetry() {
		
	}

}
