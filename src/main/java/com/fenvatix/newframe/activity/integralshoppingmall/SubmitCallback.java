package com.fenvatix.newframe.activity.integralshoppingmall;

import android.content.Intent;

import com.fenvatix.newframe.net.ApiRequest;

import org.json.JSONObject;

/**
 * The exchange's answer: the result dialog, and on success the mall home learns the points left.
 */
class SubmitCallback implements ApiRequest.ApiCallback {

	final ConversionActivity activity;

	SubmitCallback(ConversionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		finishRequest();
		try {
			String left = new JSONObject(response).getJSONObject("data").optString("integral");
			activity.sendBroadcast(new Intent(IntegralMallActivity.updateIntegralAction).putExtra("integral_num", left));
		} catch (Exception e) {
			// the exchange went through; only the points shown elsewhere stay as they were
		}
		activity.showResultDialog("1");
	}

	@Override
	public void onFailure(int code, String msg) {
		finishRequest();
		activity.showResultDialog("2");
	}

	private void finishRequest() {
		activity.okButton.setEnabled(true);
		if (activity.dialog != null && activity.dialog.isShowing()) {
			activity.dialog.dismiss();
		}
	}
}
