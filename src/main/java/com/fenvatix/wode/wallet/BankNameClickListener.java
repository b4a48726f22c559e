/*
 * Opens the bank list for the account form with request code 199, passing the current bankId, or
 * an empty string when the form has no record.
 */
package com.fenvatix.wode.wallet;

import android.view.View;

import com.fenvatix.main.commActivity.AppActivity;

class BankNameClickListener implements View.OnClickListener{
	final AccountManagerFragment owner;

	BankNameClickListener(AccountManagerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AppActivity.startBankList(owner.activity, 199, owner.bankData==null?"":owner.bankData.bankId);
	}

}
