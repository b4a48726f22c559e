/*
 * Parses a second payment provider's settings from the weixinpayInfo object: merchant id, app
 * secret, partner key and notify URL. Returns null for a null object.
 */
package com.fenvatix.baseData.pay;

import com.fenvatix.util.json.JsonParser;

import java.io.Serializable;

public class MmPayData implements Serializable {
	public final String className = "com.fenvatix.baseData.pay.MmPayData";

	/*
	 * "mch_id":"1000000000", "app_secret":"aaaa", "partner_key":"aa", "notifyUrl":"aa"
	 */
	public String mchId;
	public String appSecret;
	public String partnerKey;
	public String notifyUrl;

	public static MmPayData parse(JsonParser json) {
		if (json == null)
			return null;
		MmPayData data = new MmPayData();

		data.mchId = json.getString("mch_id");
		data.appSecret = json.getString("app_secret");
		data.partnerKey = json.getString("partner_key");
		data.notifyUrl = json.getString("notifyUrl");

		return data;
	}

	@Override
	public String toString() {
		// Prints all four fields under their JSON key names, one per line.
		return "MmPayData [mch_id=" + mchId + "\n" + " app_secret=" + appSecret + "\n"
				+ " partner_key=" + partnerKey + "\n notifyUrl=" + notifyUrl + "]";
	}

}
