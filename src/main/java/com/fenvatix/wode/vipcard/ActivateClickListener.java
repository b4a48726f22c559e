/*
 * Forwards a click on the activate button to VipCardFragment.activate, which reads the typed card
 * number.
 */
package com.fenvatix.wode.vipcard;

import android.view.View;

class ActivateClickListener implements View.OnClickListener {
	private final VipCardFragment fragment;

	ActivateClickListener(VipCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activate();
	}
}
