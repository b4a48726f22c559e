/*
 * Builds signed requests for integral features: fetching prize rules, spending integral,
 * submitting award contact details and listing winners. Each request body is a signed UTF-8 query.
 * Each message is tagged with a numeric id plus the caller's Handler and userData and sent through
 * RequestSender with this helper as the response target. parseResponse then uses that id to choose
 * the decoder that fills holder.data.
 */
package com.fenvatix.net.NetResponseHelp;

import android.os.Handler;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.baseData.integral2.ConsumeIntegralResult;
import com.fenvatix.baseData.integral2.PrizeRule;
import com.fenvatix.baseData.integral2.WinningUserList;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.response.IntegralUrls;
import com.fenvatix.util.json.JsonParser;
import com.drasaVel.appinfo.RequestSigner;

import java.io.UnsupportedEncodingException;

public class IntegralResponseHelp extends BaseNetResponseHelp{
	public final String className="com.fenvatix.net.NetResponseHelp.IntegralResponseHelp";
	public IntegralResponseHelp(MonitoredManagerInterface monitoredManager) {
		super(monitoredManager);
	}

	public NetTask getPrizeRule(String type, Handler handler, Object userData) {
		// A null type is replaced by "" before signing, so the query always contains a "type"
		// entry.
		if (type == null)
			type = "";
		byte[] body=null;
		try {
			body = RequestSigner.buildSignedQuery(new String[]{"type"}, new String[]{type}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(601);
		BaseNetResponseHelp.CallbackInfo callbackInfo = new BaseNetResponseHelp.CallbackInfo();
		callbackInfo.handler=handler;
		callbackInfo.userData=userData;
		msg.callbackInfo = callbackInfo;
		return RequestSender.send(IntegralUrls.getPrizeRule(), this, body, msg);
	}
	
	public NetTask consumeIntegral(String integralNum, Handler handler, Object userData) {
		byte[] body=null;
		try {
			// Case 603 decodes the reply as ConsumeIntegralResult.
			body = RequestSigner.buildSignedQuery(new String[]{"integral_num"}, new String[]{integralNum}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(603);
		BaseNetResponseHelp.CallbackInfo callbackInfo = new BaseNetResponseHelp.CallbackInfo();
		callbackInfo.handler=handler;
		callbackInfo.userData=userData;
		msg.callbackInfo = callbackInfo;
		return RequestSender.send(IntegralUrls.consumeIntegral(), this, body, msg);
	}

	public NetTask setAwardInfo(String lotteryId,String mobile , Handler handler, Object userData) {

        byte[] body=null;
		try {
			// Case 604 passes the raw "result" value back to the caller.
			body = RequestSigner.buildSignedQuery(new String[]{"lottery_id", "mobile"},new String[]{lotteryId, mobile}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(604);
		BaseNetResponseHelp.CallbackInfo callbackInfo = new BaseNetResponseHelp.CallbackInfo();
		callbackInfo.handler=handler;
		callbackInfo.userData=userData;
		msg.callbackInfo = callbackInfo;
		return RequestSender.send(IntegralUrls.setAwardInfo(), this, body, msg);
	}
	
	public NetTask getWinningUser(BaseParams params, Handler handler, Object userData) {
		
        byte[] body=null;
		try {
			// pageSize is fixed at "20"; only the page number comes from params.
			body = RequestSigner.buildSignedQuery(new String[]{"pageNum", "pageSize"}, new String[]{"" + params.pageNumber, "20"}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(605);
		BaseNetResponseHelp.CallbackInfo callbackInfo = new BaseNetResponseHelp.CallbackInfo();
		callbackInfo.handler=handler;
		callbackInfo.userData=userData;
		msg.callbackInfo = callbackInfo;
		return RequestSender.send(IntegralUrls.getWinningUser(), this, body, msg);
	}


	
	@Override
	protected void parseResponse(JsonParser parser, ResponseHolder holder,
			int msgId) {
		// There is no default, so any id other than 601 to 605 leaves holder.data unchanged. Case
		// 602 has a decoder, but no request method here sends that id.
		switch (msgId) {
		case 601:
			this.parsePrizeRule(parser,holder);
			break;
		case 602:
			this.parseIntegralNum(parser,holder);
			break;
		case 603:
			this.parseConsumeResult(parser,holder);
			break;
		case 604:
			this.parseResultValue(parser,holder);
			break;
		case 605:
			this.parseWinningUsers(parser,holder);
			break;
		}
	}
	
	private void parseIntegralNum(JsonParser parser,
			ResponseHolder holder) {
		// The long is narrowed to int, so larger values wrap; for example, 4294967297 becomes 1.
		int num = (int)parser.getLong("integralNum");
		holder.data = num;
		
	}

	private void parsePrizeRule(JsonParser parser,
			ResponseHolder holder) {
		// PrizeRule fills itself from the parser through load, the same pattern
		// ConsumeIntegralResult uses below.
		PrizeRule result = new PrizeRule();
		result.load(parser);
		holder.data = result;
	}
	
	private void parseConsumeResult(JsonParser parser,
			ResponseHolder holder) {
		ConsumeIntegralResult result = new ConsumeIntegralResult();
		result.load(parser);
		holder.data = result;
	}
	
	private void parseResultValue(JsonParser parser,
			ResponseHolder holder) {
		// The "result" value is stored without conversion, so the caller gets whatever type the
		// parser returns for it.
		holder.data = parser.getValue("result");
	}

	private void parseWinningUsers(JsonParser parser,
			ResponseHolder holder) {
		holder.data = WinningUserList.parseList(parser);
	}

}
