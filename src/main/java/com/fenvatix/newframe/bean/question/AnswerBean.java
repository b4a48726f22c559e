package com.fenvatix.newframe.bean.question;

import org.json.JSONObject;

/**
 * One answer in a question's list: who answered, what, and its praises.
 */
public class AnswerBean {
	public String id;
	public String nickname;
	public String content;
	public String zanCount;

	public AnswerBean(JSONObject a) {
		id = a.optString("id");
		nickname = a.optString("nick");
		content = a.optString("content");
		zanCount = a.optString("zan_num", "0");
	}
}
