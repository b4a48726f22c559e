package com.fenvatix.newframe.bean.mall;

import org.json.JSONObject;

/**
 * What an exchange needs: the product, the points the user can spend, whether it ships
 * (needAddress "1") and the address it would ship to.
 */
public class ConversionInfo {

	/** A shipping address as the exchange screen shows it. */
	public static class Address {
		public String id;
		public String name;
		public String phone;
		public String province;
		public String city;
		public String district;
		public String detailAddress;

		public Address(com.fenvatix.baseData.pay.Address a) {
			id = a.id;
			name = a.fullName;
			phone = a.mobile;
			province = a.provinceName;
			city = a.cityName;
			district = a.regionName;
			detailAddress = a.detailAddress;
		}
	}

	public CommodityInfo commodity;
	public String usableIntegral;
	public String needAddress;
	public Address address;

	public ConversionInfo(JSONObject data) {
		commodity = new CommodityInfo(data.optJSONObject("commodity") == null ? new JSONObject() : data.optJSONObject("commodity"));
		usableIntegral = data.optString("usable_integral", "0");
		needAddress = data.optString("need_address");
		JSONObject a = data.optJSONObject("address");
		if (a != null) {
			address = new Address(new com.fenvatix.baseData.pay.Address(a));
		}
	}
}
