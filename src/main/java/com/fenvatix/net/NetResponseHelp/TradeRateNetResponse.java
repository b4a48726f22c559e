/*
 * Lists trade ratings and adds new ones. queryTradeRate sends a TradeRateRequest with code 114,
 * and the reply becomes a TraderateList. addTradeRate sends a TradeRateDetailRequest with code
 * 118, and the reply is reduced to its traderateId string. Both build the query with
 * RequestSigner.buildSignedQuery, encode it as UTF-8 and send it through RequestSender with the
 * caller's Handler and userData in a CallbackInfo.
 */
package com.fenvatix.net.NetResponseHelp;

import android.os.Handler;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.baseData.traderateList.TraderateList;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.response.TradeRateUrls;
import com.drasaVel.appinfo.RequestSigner;

import java.io.UnsupportedEncodingException;

public class TradeRateNetResponse extends BaseNetResponseHelp {
	public final String label = "";

	/**
	 * kind is sent as type, key as id and page as pageNum; page starts at 1, and the page size is
	 * fixed at 20 by queryTradeRate.
	 */
	public static class TradeRateRequest extends BaseParams {
		public String kind;
		public String key;
		public int page = 1;
	}

	/**
	 * Holds the input for addTradeRate, which sends type, id, creditRate as credit_rate, and
	 * content; name is not sent.
	 */
	public static class TradeRateDetailRequest {
		public final String name = "";
		public String id;
		public String type;
		public String content;
		public String creditRate;
	}

	public TradeRateNetResponse(
			MonitoredManagerInterface monitoredManagerInterface) {
		super(monitoredManagerInterface);
	}

	/**
	 * A fresh request asks for page 1, since the int page is turned into the string "1" by
	 * concatenation.
	 */
	public NetTask queryTradeRate(TradeRateRequest request, final Handler handler,final Object userData){
		byte[] bs = null;
		try {
			bs = RequestSigner.buildSignedQuery(new String[]{"type", "id", "pageNum", "pageSize"},
					new String[]{request.kind, request.key, "" + request.page, "20"})
					.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(114);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		msg.callbackInfo = info;
		return RequestSender.send(TradeRateUrls.getTradeRateList(),this,bs,msg);
	}

	/**
	 * Keys and values pair by index, so creditRate must stay third to go out as credit_rate.
	 */
	public NetTask addTradeRate(TradeRateDetailRequest request, final Handler handler,final Object userData){
		byte[] bs = null;
		try {
			bs = RequestSigner.buildSignedQuery(new String[]{"type", "id", "credit_rate", "content"},
					new String[]{request.type, request.id, request.creditRate, request.content})
					.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(118);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		msg.callbackInfo = info;
		return RequestSender.send(TradeRateUrls.addTradeRate(),this,bs,msg);
	}

	@Override
	protected void parseResponse(JsonParser data, ResponseHolder response, int what) {
		// Codes other than 114 and 118 leave response.data unchanged.
		switch (what) {
			case 114:
				parseTradeRateList(data, response);
				break;
			case 118:
				parseTradeRateId(data, response);
				break;
		}
	}

	//添加费率
	private void parseTradeRateId(JsonParser data, ResponseHolder response){
		// Keeps only the new rating's traderateId string from the reply.
		response.data = data.getString("traderateId");
	}
	
	private void parseTradeRateList(JsonParser j,ResponseHolder r){
		r.data = TraderateList.parse(j);
	}

}
