package com.fenvatix.net.api;

/**
 * Addresses of what users do on the newer screens' items: comments, and entering a card for an
 * activity.
 */
public class EventActionApi {

	static final String HOST = ApiUrls.HOST;

	public static String getCommentListUrl() {
		return HOST + "event/commentList";
	}

	public static String activityListUrl() {
		return HOST + "event/activityList";
	}

	public static String cardListUrl() {
		return HOST + "event/cardList";
	}

	public static String reserveCardUrl() {
		return HOST + "event/reserveCard";
	}

	public static String wantGoUrl() {
		return HOST + "event/wantGo";
	}
}
