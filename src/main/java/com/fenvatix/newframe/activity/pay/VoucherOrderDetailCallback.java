/*
 * Parses the reply's "data" object into the activity's orderDetail, then shows the content and
 * binds that detail. A parse failure goes through onFailure with code -1, and onFailure shows the
 * error with an ErrorRetryListener2 for the retry.
 */
package com.fenvatix.newframe.activity.pay;

import com.fenvatix.baseData.pay.VoucherOrderDetail;
import com.fenvatix.newframe.net.ApiRequest;

import org.json.JSONObject;

/**
 * Reply to the order detail: fills the screen, or shows the error with a retry.
 */
class VoucherOrderDetailCallback implements ApiRequest.ApiCallback {

	final ParentsVoucherOrderDetailActivity activity;

	VoucherOrderDetailCallback(ParentsVoucherOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		try {
			activity.orderDetail = new VoucherOrderDetail(new JSONObject(response).getJSONObject("data"));
		} catch (Exception e) {
			onFailure(-1, "数据异常");
			// Returning here keeps bindOrderDetail from running after a failed parse.
			return;
		}
		activity.showContent();
		activity.bindOrderDetail(activity.orderDetail);
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.showContent();
		activity.showError(new ErrorRetryListener2(activity), msg);
	}
}
