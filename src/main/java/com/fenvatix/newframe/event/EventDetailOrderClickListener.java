package com.fenvatix.newframe.event;

import android.view.View;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;

/**
 * Plus and minus for the order popup. Each click changes the order count by 1 and changes the
 * stock and selected totals by sizeNum.
 */
class EventDetailOrderClickListener implements View.OnClickListener {
	final EventDetailActivity activity;

	EventDetailOrderClickListener(final EventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
			case R.id.fh43_activity_order_small_add :
				// sizeNum and maxBuyNum are parsed on every click, and non-numeric text throws
				// NumberFormatException. Adding needs a full unit in stock, so stockCount 3 with
				// sizeNum 5 is refused.
				if (activity.stockCount < Integer.parseInt(activity.currentSku.sizeNum)) {
					activity.showMessage(R.string.fh51_place_order_number_more_toast);
				} else if ((activity.selectedCount + Integer.parseInt(activity.currentSku.sizeNum)) > Integer.parseInt(activity.placeOrderData.itemInfo.maxBuyNum)) {
					final String format = activity.getResources().getString(R.string.fh53_reach_activity_max_buy_number_toast2);
					activity.showMessage(String.format(format, activity.placeOrderData.itemInfo.maxBuyNum));
				} else {
					// Stock and selected totals move by sizeNum while num moves by 1, so the three
					// must always be updated together.
					activity.stockCount = activity.stockCount - Integer.parseInt(activity.currentSku.sizeNum);
					activity.selectedCount = activity.selectedCount + Integer.parseInt(activity.currentSku.sizeNum);
					activity.orderCount.num = String.valueOf(Integer.parseInt(activity.orderCount.num) + 1);
					activity.orderCount.payChannel = activity.orderCount.num;
					((TextView) activity.popupView.findViewById(R.id.fh43_activity_order_small_num)).setText(activity.orderCount.num);
					activity.updatePriceText("general");
				}
				break;
			case R.id.fh43_activity_order_small_minus :
				// Minus does nothing at zero, so num never goes below 0 here.
				if (Integer.parseInt(activity.orderCount.num) != 0) {
					activity.stockCount = activity.stockCount + Integer.parseInt(activity.currentSku.sizeNum);
					activity.selectedCount = activity.selectedCount - Integer.parseInt(activity.currentSku.sizeNum);
					activity.orderCount.num = String.valueOf(Integer.parseInt(activity.orderCount.num) - 1);
					activity.orderCount.payChannel = activity.orderCount.num;
					((TextView) activity.popupView.findViewById(R.id.fh43_activity_order_small_num)).setText(activity.orderCount.num);
					activity.updatePriceText("general");
				}
				break;
			default :
				break;
		}
	}
}
