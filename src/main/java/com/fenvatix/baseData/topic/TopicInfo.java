/*
 * Reads a topic's head reply into string fields, an optional Moderator and optional share info.
 * The moderator state is kept private and read through getModeratorState.
 */
package com.fenvatix.baseData.topic;

import com.fenvatix.baseData.model.QuestionDetailData;
import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;

import org.json.JSONObject;

/**
 * A topic's head: its name, counts, whether the viewer follows it ("1"), its moderator and the
 * viewer's moderator state (1 candidate, 2 applied, 3 has a moderator, 4 nobody applied).
 */
public class TopicInfo {

	/** The topic's moderator. */
	public static class Moderator {
		public String userId;
		public String name;
		public String avatarUrl;

		Moderator(JSONObject m) {
			userId = m.optString("id");
			name = m.optString("nick");
			avatarUrl = m.optString("avatar");
		}
	}

	public String title;
	public String articleCount;
	public String answerCount;
	public String questionCount;
	public String focusCount;
	public String focusFlag;
	public Moderator moderator;
	public ShareInfoData shareInfo;
	private final int moderatorState;

	public TopicInfo(JSONObject data) {
		title = data.optString("title");
		// The four counts read "0" when their key is missing, so they can be shown as they are.
		articleCount = data.optString("article_num", "0");
		answerCount = data.optString("answer_num", "0");
		questionCount = data.optString("question_num", "0");
		focusCount = data.optString("focus_num", "0");
		focusFlag = data.optString("focus_flag");
		// moderator stays null when the reply has no "moderator" object, so callers must check
		// before reading it.
		moderator = data.optJSONObject("moderator") == null ? null : new Moderator(data.optJSONObject("moderator"));
		shareInfo = QuestionDetailData.shareInfo(data.optJSONObject("share_info"));
		// A missing "moderator_state" gives 4, the nobody-applied state.
		moderatorState = data.optInt("moderator_state", 4);
	}

	public int getModeratorState() {
		return moderatorState;
	}
}
