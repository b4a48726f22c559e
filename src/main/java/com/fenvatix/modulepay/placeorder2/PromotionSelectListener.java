/*
 * Toggles the promotion drop-down: a click closes it while it is showing, and otherwise opens a
 * new one below the clicked view listing the order's promotions.
 */
package com.fenvatix.modulepay.placeorder2;

import android.view.View;

class PromotionSelectListener implements View.OnClickListener {
	private final TeacherPlaceOrderPage page;

	PromotionSelectListener(TeacherPlaceOrderPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		if (page.promotionPopup != null && page.promotionPopup.isShowing()) {
			page.promotionPopup.dismiss();
		} else {
			page.showPromotionDropdown(v, page.activity,
					page.orderInfo.promotionList.items);
		}
	}
}
