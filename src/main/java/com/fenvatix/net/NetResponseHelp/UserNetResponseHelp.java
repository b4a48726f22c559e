/*
 * Sends signed channel requests (home page, teacher home page, nearby-message categories and list,
 * city operating status) and turns each reply into a data object. Each request method signs its
 * parameters with RequestSigner, encodes them as UTF-8, and wraps the caller's Handler and
 * userData in a CallbackInfo. It then sends the result through RequestSender with a PadMessage id.
 * That id is the same number parseResponse matches to choose the parser, so the result type
 * depends on it. The two home-page requests set useCache, and the other requests do not.
 */
package com.fenvatix.net.NetResponseHelp;

import android.os.Handler;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.baseData.channel.CategoryListParser;
import com.fenvatix.baseData.channel.ChannelHomeData;
import com.fenvatix.baseData.channel.ChannelInstitutionHomePage;
import com.fenvatix.baseData.channel.HomePage;
import com.fenvatix.baseData.channel.NearbyMessageList;
import com.fenvatix.baseData.pay.OrderResultData;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.response.ChannelUrls;
import com.fenvatix.util.json.JsonParser;
import com.drasaVel.appinfo.RequestSigner;
import com.drasaVel.appinfo.SettingStore;

import java.io.UnsupportedEncodingException;

public class UserNetResponseHelp extends BaseNetResponseHelp {

	public final String baseUrl;

	public static class UserDetailRequest extends BaseParams {
		public String categoryId;
	}

	@Override
	protected void parseResponse(JsonParser parser,
								 ResponseHolder rh, int msgId) {
		// Ids other than 800 to 805 leave rh.data unchanged.
		switch(msgId) {
			case 800:
				parseHomePage(parser, rh);
				break;
			case 801:
				parseNearbyMessageCategories(parser, rh);
				break;
			case 802:
				parseNearbyMessageList(parser, rh);
				break;
			case 803:
				parseInstitutionHomePage(parser, rh);
				break;
			case 804:
				parseCityOperateStatus(parser, rh);
				break;
			case 805:
				// Id 805 is sent by requestTeacherHomePage.
				rh.data = ChannelHomeData.parse(parser);
				break;
		}
	}

	private void parseInstitutionHomePage(JsonParser parser, ResponseHolder rh) {
		rh.data = ChannelInstitutionHomePage.parse(parser);
	}

	private void parseHomePage(JsonParser parser, ResponseHolder rh) {
        rh.data = HomePage.parse(parser);
	}

	private void parseNearbyMessageCategories(JsonParser parser, ResponseHolder rh) {
		rh.data = CategoryListParser.parseCategories(parser);
	}

	private void parseNearbyMessageList(JsonParser parser, ResponseHolder rh) {
		rh.data = NearbyMessageList.parse(parser);
	}

	private void parseCityOperateStatus(JsonParser parser, ResponseHolder rh) {
		// The city-status reply (804) is parsed by OrderResultData.
		rh.data = OrderResultData.parse(parser);
	}
	public UserNetResponseHelp(MonitoredManagerInterface control) {
		super(control);

		baseUrl = "";
	}

	public NetTask requestHomePage(Handler callbackHandler, Object userData,
                                   String token) {
		byte[] params = null;
		try {
			// The cityId value is the first element of the array returned by
			// SettingStore.getCommonCity().
			params = RequestSigner.buildSignedQuery(new String[]{"cityId"},
					new String[]{SettingStore.getInstance().getCommonCity()[0]}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(800);
		CallbackInfo callbackInfo = new CallbackInfo();
		callbackInfo.handler = callbackHandler;
		callbackInfo.userData = userData;
		// The home-page and teacher home-page requests are the only ones in this class that set
		// useCache.
		callbackInfo.useCache=true;
		msg.callbackInfo = callbackInfo;
		NetTask task = RequestSender.send(ChannelUrls.getHomePage(),
				this,params,msg);
		return task;
	}
	public NetTask requestTeacherHomePage(Handler callbackHandler, Object userData) {
		byte[] params = null;
		try {
			// No parameters are signed; the reply under id 805 becomes ChannelHomeData.
			params = RequestSigner.buildSignedQuery((String[]) null, (String[]) null).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(805);
		CallbackInfo callbackInfo = new CallbackInfo();
		callbackInfo.handler = callbackHandler;
		callbackInfo.userData = userData;
		callbackInfo.useCache=true;
		msg.callbackInfo = callbackInfo;
		NetTask task = RequestSender.send(ChannelUrls.getTeacherHomePage(),this,params,msg);
		return task;
	}

	public NetTask requestNearbyMessageCategoryList(Handler callbackHandler, Object userData) {
		byte[] params = null;
		try {
			params = RequestSigner.buildSignedQuery((String[]) null,
					(String[]) null).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(801);
		CallbackInfo callbackInfo = new CallbackInfo();
		callbackInfo.handler = callbackHandler;
		callbackInfo.userData = userData;
		// useCache is not set here, unlike the two home-page requests.
		msg.callbackInfo = callbackInfo;
		NetTask task = RequestSender.send(ChannelUrls.getNearbyMessageCategoryList(), this,
				params, msg);
		return task;
	}

	public NetTask requestNearbyMessageList(UserDetailRequest request, Handler callbackHandler, Object userData) {
		byte[] params = null;
		try {
			// The category_id and pageNum keys pair by position with categoryId and the page
			// number, which is turned into text, so 3 is sent as "3".
			params = RequestSigner.buildSignedQuery(new String[]{"category_id", "pageNum"}, new String[]{request.categoryId, "" + request.pageNumber}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(802);
		CallbackInfo callbackInfo = new CallbackInfo();
		callbackInfo.handler = callbackHandler;
		callbackInfo.userData = userData;
		msg.callbackInfo = callbackInfo;
		NetTask task = RequestSender.send(ChannelUrls.getNearbyMessageList(), this,
				params, msg);
		return task;
	}

	public NetTask checkCityOperateStatus(String senobj, Handler callbackHandler, Object userData) {
		byte[] params = null;
		try {
			// Signs empty key and value arrays rather than nulls; the reply under id 804 is read
			// by parseCityOperateStatus.
			params = RequestSigner.buildSignedQuery(new String[]{}, new String[]{}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(804);
		CallbackInfo callbackInfo = new CallbackInfo();
		callbackInfo.handler = callbackHandler;
		callbackInfo.userData = userData;
		msg.callbackInfo = callbackInfo;
		NetTask task = RequestSender.send(ChannelUrls.checkCityOperateStatus(), this,
				params, msg);
		return task;
	}
}
