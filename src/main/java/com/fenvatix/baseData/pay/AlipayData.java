/*
 * Holds payment settings read from one JSON object: partner, seller, RSA private key and notify
 * URL. The static parse factory fills them, and InitPayResData calls it with its "alipayInfo"
 * object.
 */
package com.fenvatix.baseData.pay;

import com.fenvatix.util.json.JsonParser;

import java.io.Serializable;

public class AlipayData implements Serializable {
	public final String className = "com.fenvatix.baseData.pay.AlipayData";

	public String partner;
	public String seller;
	public String rsaPrivate;
	public String notifyUrl;

	public static AlipayData parse(JsonParser json){
		if (json == null)
			return null;
		AlipayData data = new AlipayData();
		
		data.partner = json.getString("partner");
		data.seller = json.getString("seller");
		data.rsaPrivate = json.getString("rsa_private");
		data.notifyUrl = json.getString("notifyUrl");
		
		return data;
	}

	@Override
	public String toString() {
		// Prints partner, seller and notifyUrl on separate lines; rsaPrivate is not part of the
		// text.
		return "AlipayData [partner=" + partner + "\n seller=" + seller
				+ "\n notifyUrl=" + notifyUrl + "]";
	}
	
}
