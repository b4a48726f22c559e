package com.fenvatix.baseData.model;

import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;

import org.json.JSONObject;

/**
 * A topic question as shared, reported and collected: its id and what a share of it carries.
 */
public class QuestionDetailData {
	public String id;
	public ShareInfoData shareInfo;

	public QuestionDetailData(JSONObject data) {
		id = data.optJSONObject("question") == null ? "" : data.optJSONObject("question").optString("id");
		shareInfo = shareInfo(data.optJSONObject("share_info"));
	}

	/** The share's fields, or null when the reply has none. */
	public static ShareInfoData shareInfo(JSONObject o) {
		if (o == null) {
			return null;
		}
		ShareInfoData share = new ShareInfoData();
		share.title = o.optString("title");
		share.content = o.optString("content");
		share.clickUrl = o.optString("click_url");
		share.imageUrl = o.optString("image_url");
		return share;
	}
}
