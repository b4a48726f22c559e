/*
 * Back-button listener for BankListFragment that finishes its activity without setting a result.
 */
package com.fenvatix.wode.wallet;

import android.view.View;

class BankListBackListener implements View.OnClickListener {
	final BankListFragment owner;

	BankListBackListener(BankListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
        owner.activity.finish();
    }
}
