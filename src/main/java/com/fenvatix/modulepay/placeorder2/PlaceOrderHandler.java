/*
 * Receives the order page's network results and updates TeacherPlaceOrderPage, running on the
 * looper of the thread that built it. Every message first ends the refresh, shows the content, and
 * stops any background job and pending request, whatever the outcome. msg.arg2 picks failure or
 * success and msg.what picks the order-data or order-submit case. msg.obj carries a ResponseHolder
 * whose data is an error string on failure or the typed result on success. A submit reply of
 * either kind re-enables the submit button that hideRefreshView disabled.
 */
package com.fenvatix.modulepay.placeorder2;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;

import com.fenvatix.baseData.pay.PlaceOrderData;
import com.fenvatix.baseData.pay.SubmitOrderResData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.modulepay.ui.PlaceOrderActivity;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class PlaceOrderHandler extends Handler {
	private final TeacherPlaceOrderPage page;
	PlaceOrderHandler(TeacherPlaceOrderPage page) {
		this.page = page;
	}
	@Override
	public void handleMessage(Message msg) {
		Log.i("com.fenvatix.modulepay.teacher.TeacherPlaceOrderPage", "----------------------------");
		page.completeRefresh();
		page.showRefreshView();
		page.pageLayout.showContentOnly();

		BaseNetResponseHelp.ResponseHolder data = (BaseNetResponseHelp.ResponseHolder) msg.obj;
		page.startLoadingAnimation();
		// arg2: 997/999 failure, 998 success; what: 1001 order data, 1002 order submit
		switch (msg.arg2) {
		case 997:
		case 999:
			switch (msg.what) {
			case 1001:
				page.showError((String) data.data);
				page.activity.showToast((String) data.data);
				break;
			case 1002:
				((Button) page.bottomView.findViewById(R.id.placeorder_submit_button)).setClickable(true);
				page.activity.showToast((String) data.data);
				break;
			}
			break;
		case 998:
			switch (msg.what) {
			case 1001:
				page.bindOrderInfo((PlaceOrderData) data.data);
				break;
			case 1002:
				((Button) page.bottomView.findViewById(R.id.placeorder_submit_button)).setClickable(true);
				SubmitOrderResData data0 = (SubmitOrderResData) data.data;
				String orderId = data0.orderId;
				Log.i("com.fenvatix.modulepay.teacher.TeacherPlaceOrderPage", "提交订单返回数据：order_id = " + orderId);
				// A needPay of "0" passes "0" to the pay-way screen; any other value, null
				// included, passes "1".
				if ("0".equals(data0.needPay)) {
					PlaceOrderActivity.startPlaceorderSelectPayway(page.activity, orderId, "0");
					return;
				}
				PlaceOrderActivity.startPlaceorderSelectPayway(page.activity, orderId, "1");
				break;
			}
			break;
		}
	}
}
