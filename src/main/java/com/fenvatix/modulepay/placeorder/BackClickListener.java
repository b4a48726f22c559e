/*
 * Back button handler that hides the soft keyboard for the owning fragment's activity and then
 * finishes that activity.
 */
package com.fenvatix.modulepay.placeorder;

import android.view.View;

import com.fenvatix.util.input.KeyboardUtils;

class BackClickListener implements View.OnClickListener{
	final PlaceOrderFragment owner;
	BackClickListener(PlaceOrderFragment own){
		owner=own;
	}
	@Override
	public void onClick(View view) {
		KeyboardUtils.hideKeyboard(owner.activity);
		owner.activity.finish();
	}

}
