/*
 * Each method joins HOST with a fixed card/ path and builds a new string on every call. Nothing is
 * cached, encoded or checked, and no parameters are added. ApiUrls2 builds its order2/ paths on
 * the same HOST.
 */
package com.fenvatix.net.api;

/**
 * Addresses of the year-card (一卡通) service: cards, rights, reservations, consume codes and live
 * shows.
 */
public class ApiUrls {

	/**
	 * HOST ends with a slash, so the paths start without one; a path with a leading slash would
	 * produce a double slash. ApiUrls2 reads this value within the package, so changing it moves
	 * the addresses of both classes.
	 */
	static final String HOST = "http://www.learning-hub.example/";

	public static String verifyCodeUrl() {
		return HOST + "card/verifyCode";
	}

	public static String getImmediateUseUrl() {
		return HOST + "card/immediateUse";
	}

	public static String getMyReservationUrl() {
		return HOST + "card/myReservation";
	}

	public static String bookingDetailUrl() {
		return HOST + "card/bookingDetail";
	}

	public static String bookingRequestUrl() {
		return HOST + "card/cancelBooking";
	}

	public static String getAskQuestionUrl() {
		return HOST + "card/askQuestion";
	}

	public static String getQuestionListUrl() {
		return HOST + "card/questionList";
	}

	public static String getActivateCardUrl() {
		return HOST + "card/activateCard";
	}

	public static String getReserveStatusUrl() {
		return HOST + "card/reserveStatus";
	}

	public static String getMyCardListUrl() {
		return HOST + "card/myCardList";
	}

	public static String cardListUrl() {
		return HOST + "card/cardList";
	}

	public static String getPublishLiveshowCommentUrl() {
		return HOST + "card/publishShowComment";
	}

	public static String getLiveshowDetailUrl() {
		return HOST + "card/liveshowDetail";
	}

	public static String getPraiseUrl() {
		return HOST + "card/praise";
	}

	public static String liveshowListUrl() {
		return HOST + "card/liveshowList";
	}

	public static String getScanEventsUrl() {
		return HOST + "card/scanEvents";
	}

	public static String getScanVerifyUrl() {
		return HOST + "card/scanVerify";
	}

	public static String yearcardSearchUrl() {
		return HOST + "card/yearcardSearch";
	}

	public static String getPublishShowUrl() {
		return HOST + "card/publishShow";
	}

	public static String getVoucherDetailUrl() {
		return HOST + "card/voucherDetail";
	}

	public static String yearcardPlayUrl() {
		return HOST + "card/yearcardPlay";
	}

	public static String getUpgradeRightsUrl() {
		return HOST + "card/upgradeRights";
	}

	public static String getCardDetailUrl() {
		return HOST + "card/cardDetail";
	}

	/**
	 * The methods from here to the end follow the same pattern: HOST plus a card/ path, built
	 * again on each call.
	 */
	public static String rightsDetailUrl() {
		return HOST + "card/rightsDetail";
	}

	public static String reserveUrl() {
		return HOST + "card/reserve";
	}

	public static String activityStatusUrl() {
		return HOST + "card/activityStatus";
	}

	public static String useRightUrl() {
		return HOST + "card/useRight";
	}
}
