/*
 * Builds three signed news requests, for the topic list (501), a news list by category and keyword
 * (502) and a user's collected news (503), and parses their replies. Each request posts through
 * netControl with this object as listener, so the base class routes the reply to parseResponse,
 * which builds a NewCategoryItemList for 501 and a NewsList for 502 and 503.
 */
package com.fenvatix.net.NetResponseHelp;

import android.os.Handler;
import android.text.TextUtils;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.baseData.adObject.AdObject;
import com.fenvatix.baseData.adObject.NewCategoryItemList;
import com.fenvatix.baseData.adObject.NewDataItem;
import com.fenvatix.baseData.adObject.NewsList;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.response.NewsUrls;
import com.drasaVel.appinfo.RequestSigner;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class NewsResponseHelp extends BaseNetResponseHelp {
	
	public final String className = "";

	
	public NewsResponseHelp(MonitoredManagerInterface mm) {
		super(mm);
	}
	
	public static class NewsDetailParams extends BaseParams  {
		public String category;
		public String keyword;
	}
	
	public static class NewsRequestParams extends BaseParams  {
		public String queryUserId;
	}
	
	
	public NetTask requestNewsTopics(Handler tag, Object userData){
		
		byte[] body = null;
		try {
			// Null keys and values sign a query with no parameters; UTF-8 is a charset every Java
			// platform must support, so the catch is not expected to run.
			body = RequestSigner.buildSignedQuery(null, null).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		//Request
		PadMessage message = new PadMessage(501);
		CallbackInfo info = new CallbackInfo();
		info.handler = tag;
		info.userData = userData;
		// The topic list is cached on every request, so a failed request falls back to the last
		// good reply.
		info.useCache = true;
		message.callbackInfo = info;
		String url = NewsUrls.getNewsCategoryList();

        NetTask netTask = netControl.postSinglePage(url, this, body,  message);
		return netTask;
	}
	
	public NetTask requestNewsList(NewsDetailParams params,Handler tag, Object userData){
		byte[] body = null;
		try {
			// Page size is fixed at 20; pageNumber goes as text, so page 2 becomes "2".
			body = RequestSigner.buildSignedQuery(new String[]{
				"category", "keyword", "pageNum", "pageSize"
			}, new String[]{		
				params.category, params.keyword, params.pageNumber + "", "20"
			}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		//Request
		PadMessage message = new PadMessage(502);
		CallbackInfo info = new CallbackInfo();
		info.handler = tag;
		info.userData = userData;
		// Only page 1 reads and writes the cache: the cache is keyed by the URL, which is the same
		// for every page, so caching later pages would replace page 1's entry.
		if(params.pageNumber == 1){
			info.useCache = true;
		}
		message.callbackInfo = info;
		String url = NewsUrls.getNewsList();
        NetTask netTask = netControl.postSinglePage(url, this, body,  message);
		return netTask;
	}
	
	public NetTask requestCollectionNewsList(NewsRequestParams params,Handler tag, Object userData){
		byte[] body = null;
		try {
			body = RequestSigner.buildSignedQuery(new String[]{
				"query_user_id", "pageNum", "pageSize"
			}, new String[]{		
				params.queryUserId, params.pageNumber + "", "20"
			}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		//Request
		PadMessage message = new PadMessage(503);
		CallbackInfo info = new CallbackInfo();
		info.handler = tag;
		info.userData = userData;
		// Same first-page-only caching as requestNewsList, for the same reason.
		if(params.pageNumber == 1){
			info.useCache = true;
		}
		message.callbackInfo = info;
		String url = NewsUrls.getCollectionNewsList();
        NetTask netTask = netControl.postSinglePage(url, this, body,  message);
        return netTask;
	}
	
	@Override
	protected void parseResponse(JsonParser json,ResponseHolder holder, int what) {
		// Codes other than 501, 502 and 503 leave holder.data null.
		switch(what){
		case 501:
			parseNewsTopics(json,holder);
			break;
		case 502:
		case 503:	
			parseNewsList(json, holder);
			break;
		default:
			break;
		}
	}
	
	private void parseNewsTopics(JsonParser json, ResponseHolder holder) {
		NewCategoryItemList categoryList = NewCategoryItemList.parse(json);
		holder.data = categoryList;
	}
	
	private void parseNewsList(JsonParser json, ResponseHolder holder) {
		NewsList newsList = new NewsList();
		// holder.data is set first, so an early return below still delivers the list with whatever
		// fields were filled so far.
		holder.data = newsList;
		newsList.noResultsDesc = json.getString("noResultsDesc");
		newsList.adObject = AdObject.parse(json.getObject("adObject"));
		String totalStr = json.getString("total");
		// An empty or missing total gives 0; text that is not a number leaves total as NewsList
		// set it.
		if(TextUtils.isEmpty(totalStr)){
			newsList.total = 0;
		} else {
			try{
				newsList.total = Integer.parseInt(totalStr);
			}catch (Exception e) {
				
			}
		}
		JsonArray array = json.getArray("newsList");
		// A missing or empty newsList array leaves items as NewsList set it.
		if(array == null || array.size() < 1){
			return;
		}
		ArrayList<NewDataItem> items = new ArrayList<NewDataItem>();
		for (int i = 0; i < array.size(); i++) {
			// Each element is cast to JsonParser and parsed into its own NewDataItem, keeping the
			// array's order.
			JsonParser temp = (JsonParser) array.get(i);
			NewDataItem item = new NewDataItem();
			item.parse(temp);
			items.add(item);
		}
		newsList.items = items;
	}
}
