/*
 * Back-button listener for AccountManagerFragment: hides the soft keyboard, then finishes the host
 * activity without setting a result.
 */
package com.fenvatix.wode.wallet;

import android.view.View;

import com.fenvatix.util.input.KeyboardUtils;

class BackClickListener implements View.OnClickListener {
	final AccountManagerFragment owner;

	BackClickListener(AccountManagerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		KeyboardUtils.hideSoftInput(owner.activity);
		owner.activity.finish();
    }
}
