package com.fenvatix.newframe.bean.mall;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The points mall's home: the user's points, today's sign-in state and the featured products.
 */
public class MallInfo {

	public static class SignInfo {
		/** "4" while today's sign-in is still open. */
		public String status;
	}

	public String integral;
	public SignInfo signInfo = new SignInfo();
	public List<CommodityInfo> products = new ArrayList<CommodityInfo>();

	/** The reply's data, or null when it has none. */
	public static MallInfo parse(String reply) throws Exception {
		JSONObject data = new JSONObject(reply).optJSONObject("data");
		if (data == null) {
			return null;
		}
		MallInfo info = new MallInfo();
		info.integral = data.optString("integral", "0");
		info.signInfo.status = data.optString("sign_status");
		JSONArray list = data.optJSONArray("products");
		for (int i = 0; list != null && i < list.length(); i++) {
			info.products.add(new CommodityInfo(list.getJSONObject(i)));
		}
		return info;
	}
}
