/*
 * Wraps six POST endpoints that each act on one question or answer. Every public method only picks
 * a URL from ApiUrls3 and hands it to send. send posts the same two fields, type and id, and
 * passes the callback through. The caller supplies type, normally TYPE_QUESTION or ANSWER_TYPE.
 */
package com.fenvatix.newframe.util;

import com.fenvatix.net.api.ApiUrls3;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.net.ApiRequest;

/**
 * The calls on a topic's questions and answers: report, collect, recommend and praise. type names
 * what id is: a question or an answer.
 */
public class AnswerApi {

	public static final String TYPE_QUESTION = "question";
	public static final String ANSWER_TYPE = "answer";

	/**
	 * Builds fresh params on each call, so separate requests share no state; results arrive only
	 * through the callback.
	 */
	private static void send(String url, String type, String id, ApiRequest.ApiCallback callback) {
		RequestParams params = new RequestParams();
		params.put("type", type);
		params.put("id", id);
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, callback);
	}

	public static void report(String type, String id, ApiRequest.ApiCallback callback) {
		send(ApiUrls3.reportUrl(), type, id, callback);
	}

	public static void collect(String type, String id, ApiRequest.ApiCallback callback) {
		send(ApiUrls3.collectUrl(), type, id, callback);
	}

	public static void uncollect(String type, String id, ApiRequest.ApiCallback callback) {
		send(ApiUrls3.uncollectUrl(), type, id, callback);
	}

	public static void addRecommend(String type, String id, ApiRequest.ApiCallback callback) {
		send(ApiUrls3.addRecommendUrl(), type, id, callback);
	}

	public static void removeRecommend(String type, String id, ApiRequest.ApiCallback callback) {
		send(ApiUrls3.removeRecommendUrl(), type, id, callback);
	}

	public static void zan(String type, String id, ApiRequest.ApiCallback callback) {
		send(ApiUrls3.zanUrl(), type, id, callback);
	}
}
