package com.fenvatix.newframe.activity.pay;

import com.fenvatix.baseData.pay.AddressPage;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.net.ApiRequest;

import org.json.JSONObject;

/**
 * Reply to one page of addresses: added to the list (a refresh empties it first). A failure
 * shows the error with a retry.
 */
class RequestCallback implements ApiRequest.ApiCallback, MybaseActivity.ErrorRetryListener {

	final ReceivingSpaceManagerActivity activity;

	RequestCallback(ReceivingSpaceManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.stopRefresh();
		try {
			activity.pageResult = new AddressPage(new JSONObject(response).getJSONObject("data"));
		} catch (Exception e) {
			onFailure(-1, "数据异常");
			return;
		}
		activity.addresses.addAll(activity.pageResult.addresses);
		activity.listView.setPullLoadEnable(activity.addresses.size() < activity.pageResult.total);
		activity.adapter.notifyDataSetChanged();
		activity.showContent();
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.stopRefresh();
		activity.showContent();
		activity.showError(this, msg);
	}

	@Override
	public void onRetry() {
		activity.refresh();
	}
}
