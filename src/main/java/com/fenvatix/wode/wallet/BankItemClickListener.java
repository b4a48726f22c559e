/*
 * Returns the tapped bank to the caller of BankListFragment's activity. The key goes under BANK_ID
 * and the display value under "bank_name", with result code 202, which
 * AccountManagerFragment.onActivityResult reads.
 */
package com.fenvatix.wode.wallet;

import android.content.Intent;
import android.view.View;

import com.fenvatix.baseData.wemedia.KeyValueData;

class BankItemClickListener implements View.OnClickListener {

	final BankListFragment owner;
	final KeyValueData bank;

	BankItemClickListener(BankListFragment owner, KeyValueData bank) {
		this.owner = owner;
		this.bank = bank;
	}

	@Override
	public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra(BankListFragment.BANK_ID, bank.key);
        intent.putExtra("bank_name",bank.value);
        owner.activity.setResult(202, intent);
        owner.activity.finish();
    }
}
