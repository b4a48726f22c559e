/*
 * Parses an order detail response into the order from orderInfo and the seller from sellerInfo;
 * either is null when its parser gets a null object.
 */
package com.fenvatix.baseData.pay;

import com.fenvatix.util.json.JsonParser;

public class OrderDetailData {

	
	
	public OrderData order;
	public SellerInfoData seller;

	public static OrderDetailData parse(JsonParser json) {
		if (json == null)
			return null;
		OrderDetailData data = new OrderDetailData();
		data.order = OrderData.parse(json.getObject("orderInfo"));
		data.seller = SellerInfoData.parse(json.getObject("sellerInfo"));


		return data;
	}
	
	
}
