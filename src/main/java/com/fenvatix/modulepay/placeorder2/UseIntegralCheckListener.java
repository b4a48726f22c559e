/*
 * Recomputes prices when the points checkbox changes. It picks try mode when
 * submitOrderInfo.address is "1" and general mode otherwise, the same rule bindOrderInfo uses.
 */
package com.fenvatix.modulepay.placeorder2;

import android.widget.CompoundButton;

class UseIntegralCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	private final TeacherPlaceOrderPage page;

	 UseIntegralCheckListener(TeacherPlaceOrderPage page) {
		this.page = page;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if ("1".equals(page.submitOrderInfo.address)) {
			page.applyMode("try");
		} else {
			page.applyMode("general");
		}
	}
}
