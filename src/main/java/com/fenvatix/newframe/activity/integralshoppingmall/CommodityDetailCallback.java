/*
 * Parses the reply's data object into the activity's commodityInfo, then shows the content, titles
 * the screen with the name and binds it. A parse error goes through onFailure with a fixed
 * message.
 */
package com.fenvatix.newframe.activity.integralshoppingmall;

import com.fenvatix.newframe.bean.mall.CommodityInfo;
import com.fenvatix.newframe.net.ApiRequest;

import org.json.JSONObject;

/**
 * A product's detail: titled with its name and shown; a failure shows the message with a retry.
 */
class CommodityDetailCallback implements ApiRequest.ApiCallback {

	final CommodityDetailActivity activity;

	CommodityDetailCallback(CommodityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		try {
			activity.commodityInfo = new CommodityInfo(new JSONObject(response).getJSONObject("data"));
		} catch (Exception e) {
			// Any exception, including a reply without data, returns here, so the title and
			// bindData never run on a half-read reply.
			onFailure(-1, "数据异常");
			return;
		}
		activity.showContent();
		activity.setCenterText(activity.commodityInfo.name);
		activity.bindData();
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.showContent();
		// Each failure builds a new retry listener bound to the same activity.
		activity.showError(new CommodityDetailRefreshCallback(activity), msg);
	}
}
