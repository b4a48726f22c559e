/*
 * Starts checkout for the fragment's teacher through PlaceOrderActivity.
 */
package com.velbeVex.EditTeacherInfo;

import android.view.View;

import com.fenvatix.modulepay.ui.PlaceOrderActivity;

class PlaceOrderClickListener implements View.OnClickListener {
	final TeacherInfoFragment owner;
	PlaceOrderClickListener(TeacherInfoFragment owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
		// orderId and productName are filled in on the shared request before dispatch. The order
		// screen therefore receives them along with the quantity and course type the other
		// listeners set.
		owner.placeOrderRequest.orderId = owner.teacherInfo.teacherInfo.teacherId;
		owner.placeOrderRequest.productName = "teacher";
		PlaceOrderActivity.dispatchPlaceOrder(owner.activity,
				owner.teacherInfo.teacherInfo.teacherId, "teacher",
				owner.placeOrderRequest);
	}
}
