package com.fenvatix.newframe.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Upgrading one card to another: the categories of rights the upgrade brings, the price before
 * and after what the current card already paid, and whom to call about it.
 */
public class UpgradeRightsInfo {
	public List<CardCategory> categories = new ArrayList<CardCategory>();
	public String originalPrice;
	public String price;
	public String consultPhone;

	public UpgradeRightsInfo(JSONObject data) {
		JSONArray list = data.optJSONArray("categories");
		for (int i = 0; list != null && i < list.length(); i++) {
			categories.add(new CardCategory(list.optJSONObject(i)));
		}
		originalPrice = data.optString("original_price");
		price = data.optString("price");
		consultPhone = data.optString("consult_phone");
	}
}
