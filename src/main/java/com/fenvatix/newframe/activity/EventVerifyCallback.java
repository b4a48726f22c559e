package com.fenvatix.newframe.activity;

import android.view.View;

import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.util.ToastUtil;
import com.fenvatix.util.json.JsonParser;

/**
 * Reply to the consume-code check. On success the input is swapped for the result (with the
 * consume time) and the "consumed" broadcast goes out; a refused code is shown as a toast and the
 * input stays.
 */
class EventVerifyCallback implements ApiRequest.ApiCallback {

	final EventVerifyActivity activity;

	EventVerifyCallback(EventVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.dialog.dismiss();
		JsonParser data = JsonParser.create(response).getJsonObject("data");
		String time = data == null ? "" : data.getString("consum_time");
		activity.inputLayout.setVisibility(View.GONE);
		activity.resultView.setVisibility(View.VISIBLE);
		activity.resultView.setText("验证成功 " + time);
		activity.backButton.setVisibility(View.VISIBLE);
		EventVerifyActivity.broadcastConsumed(activity, time);
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.dialog.dismiss();
		ToastUtil.show(activity, msg);
	}
}
