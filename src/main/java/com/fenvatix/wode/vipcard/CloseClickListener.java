/*
 * Back-button listener that finishes the whole hosting activity, not only the VIP card fragment.
 */
package com.fenvatix.wode.vipcard;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final VipCardFragment fragment;

	CloseClickListener(VipCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.finish();
	}

}
