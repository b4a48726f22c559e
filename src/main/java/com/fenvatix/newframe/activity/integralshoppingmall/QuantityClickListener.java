package com.fenvatix.newframe.activity.integralshoppingmall;

import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.util.ToastUtil;

/**
 * The minus and plus buttons: one piece less (at least one) or more (at most the stock), then
 * the total is counted again.
 */
class QuantityClickListener implements View.OnClickListener {

	final ConversionActivity activity;

	QuantityClickListener(ConversionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		long number = activity.selectedNumber;
		if (v.getId() == R.id.order_small_minus) {
			if (number <= 1) {
				return;
			}
			number--;
		} else {
			if (number >= activity.stock) {
				ToastUtil.show(activity, "库存不足");
				return;
			}
			number++;
		}
		activity.selectedNumber = number;
		activity.quantity = String.valueOf(number);
		activity.numberTextView.setText(activity.quantity);
		activity.refreshTotalPrice();
	}
}
