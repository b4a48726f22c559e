/*
 * Handles the page frame's left button: it hides the soft keyboard, then finishes the hosting
 * activity, which closes the order screen.
 */
package com.fenvatix.modulepay.placeorder2;

import android.view.View;

import com.fenvatix.util.input.KeyboardUtils;

class BackButtonListener implements View.OnClickListener {
	private final TeacherPlaceOrderPage page;
	BackButtonListener(TeacherPlaceOrderPage page) {
		this.page = page;
	}
	@Override
	public void onClick(View v) {
		KeyboardUtils.hideSoftInput(page.activity);
		page.activity.finish();
	}
}
