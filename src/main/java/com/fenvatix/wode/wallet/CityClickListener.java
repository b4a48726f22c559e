/*
 * Opens the province list for the account form with request code 198 when the city row is tapped.
 */
package com.fenvatix.wode.wallet;

import android.view.View;

import com.fenvatix.main.commActivity.AppActivity;

class CityClickListener implements View.OnClickListener{
	final AccountManagerFragment owner;

	CityClickListener(AccountManagerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AppActivity.startProvinceList(owner.activity, 198);
	}

}
