/*
 * Parses the submit-order response into the new order's id, the need_pay flag and the result flag,
 * all kept as strings; returns null for a null object.
 */
package com.fenvatix.baseData.pay;

import com.fenvatix.util.json.JsonParser;

public class SubmitOrderResData {
	public final String className = "com.fenvatix.baseData.pay.SubmitOrderResData";

	public String orderId;// "order_id": "oe124626173454as",
	public String needPay;// "need_pay": "0"
	public String result;// "result": "true"

	public static SubmitOrderResData parse(JsonParser json) {
		if (json == null)
			return null;
		SubmitOrderResData data = new SubmitOrderResData();
		data.orderId = json.getString("order_id");
		data.needPay = json.getString("need_pay");
		data.result = json.getString("result");

		return data;
	}
}
