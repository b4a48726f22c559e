/*
 * Turns a question reply into nested objects: a Question holding its asker User and its TopicItem,
 * plus three flags read once from the reply. A missing sub-object is replaced by an empty
 * JSONObject, so every nested object is built and its strings come out empty rather than null.
 */
package com.fenvatix.newframe.bean.question;

import com.fenvatix.baseData.topic.TopicItem;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.util.AnswerApi;

import org.json.JSONObject;

/**
 * A topic question with the viewer's state: whether the viewer moderates its topic, and whether
 * the question is recommended or reported by the viewer.
 */
public class QuestionBean {

	/** Who asked. */
	public static class User {
		public String userId;
		public String nickname;
		public String avatar;

		User(JSONObject u) {
			userId = u.optString("id");
			nickname = u.optString("nick");
			avatar = u.optString("avatar");
		}
	}

	/** The question itself: who asked, when, what, in which topic, how many answers. */
	public static class Question {
		public String id;
		public User user;
		public String date;
		public String content;
		public TopicItem topic;
		public String answerCount;

		Question(JSONObject q) {
			id = q.optString("id");
			// A missing user gives an asker whose id, nick and avatar are all empty strings.
			user = new User(q.optJSONObject("user") == null ? new JSONObject() : q.optJSONObject("user"));
			date = q.optString("time");
			content = q.optString("content");
			topic = new TopicItem(q.optJSONObject("topic") == null ? new JSONObject() : q.optJSONObject("topic"));
			// Kept as text, so an absent count reads "0".
			answerCount = q.optString("answer_num", "0");
		}

		/**
		 * This only sends the request. The recommended flag is final and keeps its parsed value,
		 * so the caller has to keep track of the new state.
		 */
		public void recommend(ApiRequest.ApiCallback callback) {
			AnswerApi.addRecommend(AnswerApi.TYPE_QUESTION, id, callback);
		}

		public void cancelRecommend(ApiRequest.ApiCallback callback) {
			AnswerApi.removeRecommend(AnswerApi.TYPE_QUESTION, id, callback);
		}
	}

	public Question question;
	private final boolean monster;
	private final boolean recommended;
	private final boolean reported;

	public QuestionBean(JSONObject data) {
		question = new Question(data.optJSONObject("question") == null ? new JSONObject() : data.optJSONObject("question"));
		// Each flag is true only for the exact string "1". "0", an absent key or any other value
		// gives false.
		monster = "1".equals(data.optString("is_monster"));
		recommended = "1".equals(data.optString("is_recommended"));
		reported = "1".equals(data.optString("is_reported"));
	}

	public boolean hasMonster() {
		return monster;
	}

	public boolean isRecommended() {
		return recommended;
	}

	public boolean isReported() {
		return reported;
	}
}
