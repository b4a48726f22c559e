package com.fenvatix.newframe.activity.pay;

import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.util.ToastUtil;

/**
 * Reply to cancelling the order: shows it again in its new state, or says why not.
 */
class CancelOrderCallback implements ApiRequest.ApiCallback {

	final ParentsVoucherOrderDetailActivity activity;

	CancelOrderCallback(ParentsVoucherOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		ToastUtil.show(activity, "订单已取消");
		activity.reload();
	}

	@Override
	public void onFailure(int code, String msg) {
		ToastUtil.show(activity, msg);
	}
}
