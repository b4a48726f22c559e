/*
 * Sends a MobclickAgent analytics event each time the invitation-code field gains focus, and
 * nothing when it loses focus; bindOrderInfo attaches it to that field.
 */
package com.fenvatix.modulepay.placeorder2;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class InvitationCodeFocusListener implements View.OnFocusChangeListener {
	private final TeacherPlaceOrderPage page;
	InvitationCodeFocusListener(TeacherPlaceOrderPage teacherPlaceOrderPage) {
		page = teacherPlaceOrderPage;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			MobclickAgent.onEvent(page.activity, "InvitationCodeInput");
		}
	}
}
