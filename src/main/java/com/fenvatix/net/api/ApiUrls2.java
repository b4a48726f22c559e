/*
 * Builds the order2/ addresses on the same host as ApiUrls, with one static method per address.
 */
package com.fenvatix.net.api;

/**
 * Addresses of the order and address services of the newer screens.
 */
public class ApiUrls2 {

	/**
	 * ApiUrls.HOST is a compile-time constant, so its value is inlined here; if it changes, both
	 * classes must be compiled again together.
	 */
	static final String HOST = ApiUrls.HOST;

	public static String getInstitutionOrderDetailUrl() {
		return HOST + "order2/institutionOrderDetail";
	}

	public static String getVoucherOrderDetailUrl() {
		return HOST + "order2/voucherOrderDetail";
	}

	public static String getCancelOrderUrl() {
		return HOST + "order2/cancelOrder";
	}

	public static String getAddressListUrl() {
		return HOST + "order2/addressList";
	}

	public static String getAddressEditUrl() {
		return HOST + "order2/addressEdit";
	}
}
