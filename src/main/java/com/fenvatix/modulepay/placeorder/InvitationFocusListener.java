/*
 * Sends an analytics event each time the invitation code field gains focus. Losing focus is
 * ignored, so one event fires per entry into the field.
 */
package com.fenvatix.modulepay.placeorder;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class InvitationFocusListener implements View.OnFocusChangeListener{
	final PlaceOrderFragment owner;
	InvitationFocusListener(PlaceOrderFragment own){
		owner=own;
	}
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if(hasFocus)
			MobclickAgent.onEvent(owner.activity, "InvitationCodeInput");
	}

}
