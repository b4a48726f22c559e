package com.fenvatix.newframe.bean;

import org.json.JSONObject;

/**
 * A right bound with another into a choose-one group ("N选M"): it opens by its item id.
 */
public class BindRightItem {
	public String itemId;
	public String name;
	public String image;
	public String rights;

	public BindRightItem(JSONObject data) {
		itemId = data.optString("item_id");
		name = data.optString("name");
		image = data.optString("image");
		rights = data.optString("rights");
	}
}
