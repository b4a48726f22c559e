/*
 * Parses the reply's data into the activity's conversionInfo and binds it. A parse error is passed
 * to onFailure with a fixed message.
 */
package com.fenvatix.newframe.activity.integralshoppingmall;

import com.fenvatix.newframe.bean.mall.ConversionInfo;
import com.fenvatix.newframe.net.ApiRequest;

import org.json.JSONObject;

/**
 * What the exchange needs: shown; a failure shows the message with a retry.
 */
class ConversionInfoCallback implements ApiRequest.ApiCallback {

	final ConversionActivity activity;

	ConversionInfoCallback(ConversionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		try {
			activity.conversionInfo = new ConversionInfo(new JSONObject(response).getJSONObject("data"));
		} catch (Exception e) {
			onFailure(-1, "数据异常");
			return;
		}
		activity.showContent();
		activity.bindData();
	}

	@Override
	public void onFailure(int code, String msg) {
		// The failure display is left to showLoadError, which receives only the message and not
		// the code.
		activity.showLoadError(msg);
	}
}
