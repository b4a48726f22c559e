/*
 * Closes the promotion popup when the back key arrives and clears the page's reference to it,
 * consuming the event; other keys pass through unhandled.
 */
package com.fenvatix.modulepay.placeorder2;

import android.view.KeyEvent;
import android.view.View;

class PromotionDropKeyListener implements View.OnKeyListener {
	private final TeacherPlaceOrderPage page;
	PromotionDropKeyListener(TeacherPlaceOrderPage page) {
		this.page = page;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			page.promotionPopup.dismiss();
			page.promotionPopup = null;
			return true;
		}
		return false;
	}
}
