package com.fenvatix.newframe.bean;

import com.fenvatix.baseData.model.QuestionDetailData;
import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A card's page: the categories of its rights and what a share of the card carries.
 */
public class CardDetail {
	public List<CardCategory> categories = new ArrayList<CardCategory>();
	public ShareInfoData shareItem;

	public CardDetail(JSONObject data) {
		JSONArray list = data.optJSONArray("categories");
		for (int i = 0; list != null && i < list.length(); i++) {
			categories.add(new CardCategory(list.optJSONObject(i)));
		}
		shareItem = QuestionDetailData.shareInfo(data.optJSONObject("share_info"));
	}
}
