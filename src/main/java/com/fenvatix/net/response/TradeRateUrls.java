/*
 * Returns the addresses for adding a trade rate and listing trade rates, both under the traderate
 * module.
 */
package com.fenvatix.net.response;

public class TradeRateUrls extends BaseUrls{

	public static String addTradeRate(){
		return "http://www.learning-hub.example/traderate/addTraderate";
	}
	public static String getTradeRateList(){
		return "http://www.learning-hub.example/traderate/getTraderateList";
	}
	
}
