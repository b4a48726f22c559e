/*
 * Builds an Alipay order string from the pay-init response, signs it with RSA and starts
 * AlipayPayTask on a new thread to submit it. pay runs the steps in order: buildOrderInfo makes
 * the quoted key=value string, signOrderInfo signs exactly that string, then the URL-encoded
 * signature and getSignType are appended.
 */
package com.fenvatix.modulepay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.util.Base64;

import com.fenvatix.baseData.pay.InitPayResData;
import com.fenvatix.modulepay.util.PayParamResolver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AlipayPayment {

	public static void pay(Activity activity, Handler handler, InitPayResData res) {
		String order = buildOrderInfo(activity, res);
		String sign = signOrderInfo(res, order);
		try {
			// the signature is URL-encoded before being appended
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The result looks like partner="..."&...&return_url="m.alipay.com"&sign="<encoded
		// signature>"&sign_type="RSA", and the order part must stay exactly the text that was
		// signed.
		String payInfo = order + "&sign=\"" + sign + "\"&" + getSignType();

		AlipayPayTask task = new AlipayPayTask(activity, payInfo, handler);
		// Each call starts a new thread, and the result reaches the caller only through handler.
		new Thread(task).start();
	}

	public static String buildOrderInfo(Activity activity, InitPayResData res) {
		String order = "";

		// input the partnerId
		order += "partner=" + "\"" + PayParamResolver.resolve(activity, res.alipay.partner)
				+ "\"";

		// seller id.
		order += "&seller_id=" + "\"" + PayParamResolver.resolve(activity, res.alipay.seller)
				+ "\"";

		// out_trade_no
		order += "&out_trade_no=" + "\"" + res.order.orderNo + "\"";

		// subject
		order += "&subject=" + "\"" + res.order.title + "  " + res.order.body
				+ "\"";

		// body
		order += "&body=" + "\"" + res.order.body + "\"";

		// total_fee
		order += "&total_fee=" + "\"" + res.order.totalFee + "\"";

		// notify
		order += "&notify_url=" + "\"" + res.alipay.notifyUrl + "\"";

		// service, payment_type, _input_charset, it_b_pay, return_url
		order += "&service=\"mobile.securitypay.pay\"";
		order += "&payment_type=\"1\"";
		order += "&_input_charset=\"utf-8\"";
		order += "&it_b_pay=\"30m\"";
		order += "&return_url=\"m.alipay.com\"";

		return order;
	}

	/**
	 * Signs the order info with the Base64-encoded private key carried in the response.
	 */
	public static String signOrderInfo(InitPayResData res, String msg) {
		// The key field is Base64-decoded here once, and RsaSigner decodes the resulting text
		// again with Base64Coder, so the field holds Base64 of Base64 PKCS#8 text.
		return RsaSigner.sign(msg, new String(Base64.decode(res.alipay.rsaPrivate, Base64.DEFAULT)));
	}

	/**
	 * 
	 * 获得加签类型 sign_type需要放在签名之外，在最后一个字段不签名
	 */
	public static String getSignType() {
		return "sign_type=\"RSA\"";
	}

}
