/*
 * One module entry on the group home page, whose string fields are filled from JSON by
 * loadFromJson; index and isNew are not loaded from JSON.
 */
package com.fenvatix.baseData.quanziNetHelp;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonParser;

public class GroupHomePageItem extends BaseListItemData {
	public final String className = "com.fenvatix.baseData.quanziNetHelp.GroupHomePageItem";
	
	public String id; //模块ID
	public String icon; //模块图标
	public String action; //模块跳转URL
	public String sequence; //模块排列顺序
	public String introduction; //模块介绍
	public String createTime;
	
	public int index;
	/**
	 * Set by MyGroupHomePage.fromJson for modules whose action starts with the new-posts link.
	 */
	public boolean isNew;

	@Override
	public String getDefaultValue() {
		return icon;
	}

	public void loadFromJson(JsonParser json) {
		id = json.getString("id");
		icon = json.getString("icon");
		action = json.getString("action");
		sequence = json.getString("sequence");
		introduction = json.getString("introduction");
		createTime = json.getString("create_time");
	}

}
