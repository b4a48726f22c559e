/*
 * Steps the order quantity down or up from the order popup's minus and plus buttons. It keeps the
 * quantity at 1 or more and within the item's stock and purchase limits. The quantity lives as a
 * string on placeOrderRequest. Each change is written to the count view, and the price is
 * recomputed in general mode.
 */
package com.velbeVex.EditTeacherInfo;

import android.view.View;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;

class CourseCountClickListener implements View.OnClickListener {
	final TeacherInfoFragment owner;
	CourseCountClickListener(TeacherInfoFragment owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.fh43_activity_order_home_minus:
			// quantity must hold a decimal integer, or parseInt throws. The count never drops
			// below 1.
			if (Integer.parseInt(owner.placeOrderRequest.quantity) == 1) {
				owner.activity
						.showToast(R.string.fh51_place_order_number_lost_toast);
			} else {
				owner.placeOrderRequest.quantity = String
						.valueOf(Integer.parseInt(owner.placeOrderRequest.quantity) - 1);

				TextView editText = (TextView) owner.placeOrderView
						.findViewById(R.id.fh43_activity_order_home_num);
				editText.setText(owner.placeOrderRequest.quantity);
				owner.updatePriceDisplay("general");
			}
			break;
		case R.id.fh43_activity_order_home_add:
			// The stock check is an exact match, and the purchase cap is then checked with >=.
			// With quantity 3, inventoryNum 5 and maxBuyNum 3, the first check fails and the
			// second shows the cap toast.
			if (Integer.parseInt(owner.placeOrderRequest.quantity) == Integer
					.valueOf(owner.placeOrderInfo.itemInfo.inventoryNum).intValue()) {
				owner.activity
						.showToast(R.string.fh51_place_order_number_more_toast);
			} else if (Integer.parseInt(owner.placeOrderRequest.quantity) >= Integer
					.parseInt(owner.placeOrderInfo.itemInfo.maxBuyNum)) {
				// The cap toast formats maxBuyNum into its string resource.
				String text = String.format(
						owner.getResources().getString(
								R.string.fh53_reach_course_max_buy_number_toast2),
						owner.placeOrderInfo.itemInfo.maxBuyNum);
				owner.activity.showToast(text);
			} else {
				owner.placeOrderRequest.quantity = String
						.valueOf(Integer.parseInt(owner.placeOrderRequest.quantity) + 1);

				TextView editText = (TextView) owner.placeOrderView
						.findViewById(R.id.fh43_activity_order_home_num);
				editText.setText(owner.placeOrderRequest.quantity);
				owner.updatePriceDisplay("general");
			}
			break;
		default:
			break;
		}
	}
}
