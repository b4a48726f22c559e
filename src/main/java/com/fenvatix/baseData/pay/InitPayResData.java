/*
 * Parses the payment init response by handing each nested object (orderInfo, alipayInfo,
 * weixinpayInfo) to its own parse method, next to the income_num string. Each of those parsers
 * returns null for a null object, so order, alipay or weixinPay can be null.
 */
package com.fenvatix.baseData.pay;

import com.fenvatix.util.json.JsonParser;

import java.io.Serializable;

public class InitPayResData implements Serializable{
	
	public final String className = "com.fenvatix.baseData.pay.InitPayResData";
	
	public String incomeNum;
	
	public OrderData order;
	public AlipayData alipay;
	public MmPayData weixinPay;

	 public static InitPayResData parse(JsonParser json){
		if (json == null)
			return null;
		InitPayResData data = new InitPayResData();
		data.incomeNum = json.getString("income_num");
		data.order = OrderData.parse(json.getObject("orderInfo"));
		data.alipay = AlipayData.parse(json.getObject("alipayInfo"));
		data.weixinPay = MmPayData.parse(json.getObject("weixinpayInfo"));
		return data;
	}

}
