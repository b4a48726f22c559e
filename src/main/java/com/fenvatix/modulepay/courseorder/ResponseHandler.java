/*
 * Turns network replies into screen updates for the order fragment. arg2 tells whether a request
 * failed (997, 999) or succeeded (998), and what tells which request it was (1001 loads order
 * data, 1002 submits the order). obj carries a ResponseHolder whose data is an error string on
 * failure or the parsed result on success. Any other codes run only the common steps.
 */
package com.fenvatix.modulepay.courseorder;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;

import com.fenvatix.baseData.pay.PlaceOrderData;
import com.fenvatix.baseData.pay.SubmitOrderResData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.modulepay.ui.PlaceOrderActivity;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class ResponseHandler extends Handler {
	final CoursesPlaceOrderFragment page;

	ResponseHandler(CoursesPlaceOrderFragment page) {
		this.page = page;
	}

	

		@Override
		public void handleMessage(Message msg) {
			Log.i(page.tag, "----------------------------");
			// Every reply first ends the refresh state, shows the content, and stops any job and
			// request still being tracked.
			page.completeRefresh();
			page.showRefreshView();
			page.layoutHelper.showContentOnly();
			BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
			page.startLoadingAnimation();
			switch (msg.arg2) {
				// 请求失败
				case 997:
				case 999:
					switch (msg.what) {
						// 获取下单信息
						case 1001:
							page.showError((String) holder.data);
							page.activity.showToast((String) holder.data);
							break;
						// 提交订单
						case 1002:
							((Button) page.bottomView.findViewById(R.id.placeorder_submit_button)).setClickable(true);
							page.activity.showToast((String) holder.data);
							break;
					}
					break;
				// 请求成功
				case 998:
					switch (msg.what) {
						case 1001:
							page.showOrderInfo((PlaceOrderData) holder.data);
							break;
						case 1002: {
							((Button) page.bottomView.findViewById(R.id.placeorder_submit_button)).setClickable(true);
							// On a successful submit, the payment-way screen opens with the new
							// order id, passing "0" when needPay is "0" and "1" otherwise.
							String orderId = ((SubmitOrderResData) holder.data).orderId;
							String isPay = ((SubmitOrderResData) holder.data).needPay;
							Log.i(page.tag, "提交订单返回数据：order_id = " + orderId + ", is_pay = " + isPay);
							if ("0".equals(isPay)) {
								PlaceOrderActivity.startPlaceorderSelectPayway(page.activity, orderId, "0");
							} else {
								PlaceOrderActivity.startPlaceorderSelectPayway(page.activity, orderId, "1");

							}
						}
						break;
					}
					break;
			}
		}
}
