/*
 * Parses the reply's data into the activity's InstitutionOrderDetail, shows the content and binds
 * it. A parse error goes through onFailure with a fixed message.
 */
package com.fenvatix.newframe.activity.pay;

import com.fenvatix.baseData.pay.InstitutionOrderDetail;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.net.ApiRequest;

import org.json.JSONObject;

/**
 * Reply to the order detail: fills the screen, or shows the error with a retry.
 */
class OrderDetailCallback implements ApiRequest.ApiCallback {

	final InstitutionOrderDetailActivity activity;

	OrderDetailCallback(InstitutionOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		try {
			activity.orderDetail = new InstitutionOrderDetail(new JSONObject(response).getJSONObject("data"));
		} catch (Exception e) {
			// An exception leaves orderDetail as it was and skips bindOrderDetail.
			onFailure(-1, "数据异常");
			return;
		}
		activity.showContent();
		activity.bindOrderDetail();
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.showContent();
		// Each failure builds a new OrderErrorRetryListener, so a retry reloads this same
		// activity.
		activity.showError(new OrderErrorRetryListener(activity), msg);
	}
}
