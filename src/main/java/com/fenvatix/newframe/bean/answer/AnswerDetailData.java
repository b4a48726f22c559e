/*
 * Reads an answer and the viewer's state from a detail reply; the nested Answer also sends
 * collect, uncollect and praise requests for its id through AnswerApi with the answer type. An
 * absent answer object becomes an empty one, so answer is never null, although its id is then
 * empty. The viewer flags become booleans by comparing with "1", while zanState stays the reply's
 * string.
 */
package com.fenvatix.newframe.bean.answer;

import com.fenvatix.baseData.model.QuestionDetailData;
import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.baseData.topic.TopicUser;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.util.AnswerApi;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An answer with the viewer's state: whether the viewer moderates its topic, has recommended,
 * reported, praised ("1") or collected it.
 */
public class AnswerDetailData {

	/** The answer: its question, who answered, when, what, pictures and praises. */
	public static class Answer {
		public String id;
		public String questionId;
		public String question;
		public TopicUser user;
		public String date;
		public String content;
		public String zanCount;
		public List<String> images = new ArrayList<String>();
		public ShareInfoData shareInfo;

		Answer(JSONObject a) {
			id = a.optString("id");
			questionId = a.optString("question_id");
			question = a.optString("question");
			// TopicUser gets an empty object rather than null when the user object is absent.
			user = new TopicUser(a.optJSONObject("user") == null ? new JSONObject() : a.optJSONObject("user"));
			date = a.optString("time");
			content = a.optString("content");
			// zan_num falls back to "0" so the count can be shown without an empty check.
			zanCount = a.optString("zan_num", "0");
			JSONArray list = a.optJSONArray("images");
			for (int i = 0; list != null && i < list.length(); i++) {
				images.add(list.optString(i));
			}
			shareInfo = QuestionDetailData.shareInfo(a.optJSONObject("share_info"));
		}

		/**
		 * Each request uses the id parsed above and hands the reply to callback; nothing here
		 * updates collected or zanCount.
		 */
		public void collect(ApiRequest.ApiCallback callback) {
			AnswerApi.collect(AnswerApi.ANSWER_TYPE, id, callback);
		}

		public void uncollect(ApiRequest.ApiCallback callback) {
			AnswerApi.uncollect(AnswerApi.ANSWER_TYPE, id, callback);
		}

		public void zan(ApiRequest.ApiCallback callback) {
			AnswerApi.zan(AnswerApi.ANSWER_TYPE, id, callback);
		}
	}

	public Answer answer;
	public String zanState;
	public boolean collected;
	/**
	 * These three flags are fixed at construction and are read only through their getters.
	 */
	private final boolean manage;
	private final boolean recommended;
	private final boolean reported;

	public AnswerDetailData(JSONObject data) {
		answer = new Answer(data.optJSONObject("answer") == null ? new JSONObject() : data.optJSONObject("answer"));
		zanState = data.optString("zan_state");
		collected = "1".equals(data.optString("is_collected"));
		manage = "1".equals(data.optString("can_manage"));
		recommended = "1".equals(data.optString("is_recommended"));
		reported = "1".equals(data.optString("is_reported"));
	}

	public boolean canManage() {
		return manage;
	}

	public boolean isRecommended() {
		return recommended;
	}

	public boolean isReported() {
		return reported;
	}
}
