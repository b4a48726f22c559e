/*
 * Handles network responses for the fragment. msg.arg2 gives the outcome (998 success, 997 or 999
 * failure), msg.what gives the request (1003 order list, 1014 cancel order), and msg.obj holds the
 * data.
 */
package com.fenvatix.modulepay.orderdetail;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fenvatix.baseData.pay.OrderListData;
import com.fenvatix.baseData.pay.OrderResultData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;

class OrderCentreHandler extends Handler {
	final ParentsOrderCentreFragment owner;
	
	OrderCentreHandler(ParentsOrderCentreFragment fragment) {
		owner = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		Log.i(owner.logTag, "----------------------------");
		// Every response first ends the refresh and calls stopLoadingAnimation, which stops the
		// loading job and cancels any pendingRequest.
		owner.completeRefresh();
		ResponseHolder holder = (ResponseHolder) msg.obj;
		owner.stopLoadingAnimation();
		switch (msg.arg2) {
		case 998: // 请求成功
			switch (msg.what) {
			case 1003: // 订单列表
				owner.showOrders((OrderListData)holder.data);
				break;
			case 1014: // 取消订单
				OrderResultData result = (OrderResultData) holder.data;
				if ("1".equals(result.result)) {
					owner.activity.showToast(R.string.fh53_cancel_order_success_toast);
				}else{
					owner.activity.showToast(R.string.fh53_cancel_order_fail_toast);
				}
				// After a cancel answer, whatever its result, page 1 is reloaded so the rows show
				// the server's current status.
				owner.reloadData();
				break;
			}
			break;
		case 997:
		case 999: // 请求失败
			switch (msg.what) {
			case 1003:
				// On a failed list load, holder.data carries the error text.
				owner.showError((String) holder.data);
				break;
			case 1014:
				owner.activity.showToast(R.string.fh53_cancel_order_fail_toast);
				break;
			}
			break;

		}

	}
}
