/*
 * Parses a payment result response into result, desc, order id and consume time strings, read as
 * they stand; returns null for a null object.
 */
package com.fenvatix.baseData.pay;

import com.fenvatix.util.json.JsonParser;

public class PayResultData {

	public String result;
	public String desc;
	public String orderId;
	public String consumeTime;
	
	public static PayResultData parse(JsonParser json){
		if (json == null)
			return null;
		PayResultData data = new PayResultData();
		
		data.result = json.getString("result");
		data.desc = json.getString("desc");
		data.orderId = json.getString("order_id");
		data.consumeTime = json.getString("consume_time");
		
		return data;
	}
	
}
