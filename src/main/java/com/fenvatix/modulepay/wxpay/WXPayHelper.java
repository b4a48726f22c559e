package com.fenvatix.modulepay.wxpay;

import android.app.Activity;

import com.fenvatix.baseData.pay.InitPayResData;
import com.fenvatix.util.digest.DigestUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * Builds the WeChat Pay request for one order from the pay data the server sent (merchant id,
 * partner key) and hands it to the WeChat API; the answer comes back to WXPayEntryActivity.onResp.
 */
public class WXPayHelper {
	private final Activity activity;
	private final IWXAPI wxApi;
	private final InitPayResData payData;

	public WXPayHelper(Activity activity, IWXAPI wxApi, InitPayResData payData) {
		this.activity = activity;
		this.wxApi = wxApi;
		this.payData = payData;
	}

	public void pay() {
		PayReq req = new PayReq();
		req.appId = activity.getPackageName();
		req.partnerId = payData.weixinPay == null ? "" : payData.weixinPay.mchId;
		req.prepayId = payData.order.outTradeNo;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = String.valueOf(System.nanoTime());
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		String key = payData.weixinPay == null ? "" : payData.weixinPay.partnerKey;
		req.sign = DigestUtil.digest("appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
				+ "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
				+ "&key=" + key).toUpperCase();
		wxApi.sendReq(req);
	}
}
