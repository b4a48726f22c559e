/*
 * Parses the seller used by OrderDetailData: event id, name, mobile, action, chat id and a nested
 * LocationInfo, which is null when locationInfo is null.
 */
package com.fenvatix.baseData.pay;

import com.fenvatix.util.json.JsonParser;

public class SellerInfoData {

	public String eventId;
	public String name;
	public String mobile;
	public String action;// 活动页面地址
	public LocationInfo location;
	public String chatId;

	public static SellerInfoData parse(JsonParser json) {
		if (json == null)
			return null;
		SellerInfoData data = new SellerInfoData();

		data.eventId = json.getString("event_id");
		data.name = json.getString("name");
		data.mobile = json.getString("mobile");
		data.action = json.getString("action");
		data.chatId = json.getString("chat_id");
		data.location = LocationInfo.parse(json.getObject("locationInfo"));


		return data;
	}
}
