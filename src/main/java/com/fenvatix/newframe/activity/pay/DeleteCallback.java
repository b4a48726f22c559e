package com.fenvatix.newframe.activity.pay;

import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.util.ToastUtil;

/**
 * Reply to deleting an address: the list is loaded again, or the user is told why not.
 */
class DeleteCallback implements ApiRequest.ApiCallback {

	final ReceivingSpaceManagerActivity activity;

	DeleteCallback(ReceivingSpaceManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.refresh();
	}

	@Override
	public void onFailure(int code, String msg) {
		ToastUtil.show(activity, msg);
	}
}
