/*
 * Turns status-form replies into Result objects. Json2Result sets the code and message, then the
 * data object, if there is one, fills mine with a reservation status or a list of questions.
 */
package com.fenvatix.newframe.activity;

import com.fenvatix.newframe.bean.CardQuestion;
import com.fenvatix.newframe.bean.ReserveStatus;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the card service's replies (status form) into the screens' beans.
 */
class JsonParseMemberCard {

	/**
	 * mine stays null when data is missing, so callers can get a null reservation even when code
	 * is 0.
	 */
	static Result<ReserveStatus> parseReserveStatus(StringBuilder sb) {
		Result<ReserveStatus> result = Json2Result.parse(sb, new Result<ReserveStatus>());
		JSONObject data = Json2Result.data(sb);
		if (data != null) {
			result.mine = new ReserveStatus();
			result.mine.reservationId = data.optString("rsv_id");
			result.mine.message = data.optString("message");
		}
		return result;
	}

	/**
	 * A missing data or list leaves mine null rather than an empty list, so callers must tell the
	 * two cases apart.
	 */
	static Result<List<CardQuestion>> parseCardQuestions(StringBuilder sb) {
		Result<List<CardQuestion>> result = Json2Result.parse(sb, new Result<List<CardQuestion>>());
		JSONObject data = Json2Result.data(sb);
		JSONArray list = data == null ? null : data.optJSONArray("list");
		if (list != null) {
			result.mine = new ArrayList<CardQuestion>();
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.optJSONObject(i);
				CardQuestion question = new CardQuestion();
				question.id = item.optString("id");
				question.content = item.optString("content");
				question.answer = item.optString("answer");
				question.nick = item.optString("nick");
				question.createTime = item.optString("create_time");
				result.mine.add(question);
			}
		}
		return result;
	}
}
