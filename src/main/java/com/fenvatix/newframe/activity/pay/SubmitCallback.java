package com.fenvatix.newframe.activity.pay;

import android.content.Intent;

import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.util.ToastUtil;
import com.fenvatix.util.json.JsonParser;

/**
 * Reply to saving the address: an edited address goes back to its row (result 210, "position",
 * "item"); a new one reports its id (result 211) so the list reloads. A refusal lets the user
 * save again.
 */
class SubmitCallback implements ApiRequest.ApiCallback {

	final ReceivingSpaceEditActivity activity;

	SubmitCallback(ReceivingSpaceEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		JsonParser data = JsonParser.create(response).getJsonObject("data");
		if (activity.type == 2) {
			activity.setResult(210, new Intent().putExtra("position", activity.position).putExtra("item", activity.address));
		} else {
			activity.setResult(211, new Intent().putExtra("", data.getString("id")));
		}
		activity.finish();
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.getRightView().setClickable(true);
		ToastUtil.show(activity, msg);
	}
}
