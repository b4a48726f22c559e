/*
 * Builds the points-mall addresses by appending a fixed path under "mall/" to the host shared with
 * ApiUrls; the methods hold no state and concatenate a new string on each call.
 */
package com.fenvatix.net.api;

/**
 * Addresses of the points mall: the mall home, products, exchanges and the exchanges' shipping
 * addresses.
 */
public class CommodityApiUrls {

	/**
	 * Same host as ApiUrls and ApiUrls3; the mall paths have no leading slash, so HOST must end
	 * with one.
	 */
	static final String HOST = ApiUrls.HOST;

	public static String getMallInfoUrl() {
		return HOST + "mall/mallInfo";
	}

	public static String getCommodityListUrl() {
		return HOST + "mall/commodityList";
	}

	public static String getCommodityDetailUrl() {
		return HOST + "mall/commodityDetail";
	}

	public static String getConversionInfoUrl() {
		return HOST + "mall/conversionInfo";
	}

	public static String getConversionSubmitUrl() {
		return HOST + "mall/conversionSubmit";
	}

	public static String getExchangeHistoryUrl() {
		return HOST + "mall/exchangeHistory";
	}

	public static String getConfirmAddressUrl() {
		return HOST + "mall/confirmAddress";
	}
}
