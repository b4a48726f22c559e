package com.fenvatix.baseData.reply;

import org.json.JSONObject;

/**
 * A reply under an answer: who wrote it, to whom, and what.
 */
public class ReplyData {
	public String id;
	public String userId;
	public String nickname;
	public String replyNickname;
	public String content;

	public ReplyData(JSONObject r) {
		id = r.optString("id");
		userId = r.optString("user_id");
		nickname = r.optString("nick");
		replyNickname = r.optString("reply_nick");
		content = r.optString("content");
	}
}
