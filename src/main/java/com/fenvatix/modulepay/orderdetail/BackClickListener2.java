/*
 * Back button of the order list: type "2" closes the activity, "1" sets result 222 before closing
 * it, and any other type does nothing.
 */
package com.fenvatix.modulepay.orderdetail;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
	final ParentsOrderCentreFragment owner;
	BackClickListener2(ParentsOrderCentreFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
		if ("2".equals(owner.orderType)) {
			owner.activity.finish();
		} else if ("1".equals(owner.orderType)) {
			owner.activity.setResult(222);
			owner.activity.finish();
		}
	}
}
