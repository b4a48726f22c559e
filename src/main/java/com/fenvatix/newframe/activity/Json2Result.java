package com.fenvatix.newframe.activity;

import com.fenvatix.newframe.bean.CardDetail;
import com.fenvatix.newframe.bean.UpgradeRightsInfo;

import org.json.JSONObject;

/**
 * Reads replies in the status form {"status":1,"message":"","data":...}.
 */
class Json2Result {

	/** The reply's status and message; mine stays unset. A reply that is no JSON counts as refused. */
	static <T> Result<T> parse(StringBuilder sb, Result<T> result) {
		try {
			JSONObject reply = new JSONObject(sb.toString());
			result.code = reply.optInt("status") == 1 ? 0 : -1;
			result.msg = reply.optString("message");
		} catch (Exception e) {
			result.code = -1;
			result.msg = "数据异常";
		}
		return result;
	}

	/** data read from the reply, or null. */
	static JSONObject data(StringBuilder sb) {
		try {
			return new JSONObject(sb.toString()).optJSONObject("data");
		} catch (Exception e) {
			return null;
		}
	}

	static Result<Integer> parseJsonObjToInt(StringBuilder sb) {
		Result<Integer> result = parse(sb, new Result<Integer>());
		try {
			result.mine = new JSONObject(sb.toString()).optInt("data");
		} catch (Exception e) {
			result.mine = 0;
		}
		return result;
	}

	static Result<UpgradeRightsInfo> parseCardUpgradeBase(StringBuilder sb) {
		Result<UpgradeRightsInfo> result = parse(sb, new Result<UpgradeRightsInfo>());
		JSONObject data = data(sb);
		result.mine = new UpgradeRightsInfo(data == null ? new JSONObject() : data);
		return result;
	}

	static Result<CardDetail> parseJsonObjToCardDetail(StringBuilder sb) {
		Result<CardDetail> result = parse(sb, new Result<CardDetail>());
		JSONObject data = data(sb);
		result.mine = new CardDetail(data == null ? new JSONObject() : data);
		return result;
	}
}
