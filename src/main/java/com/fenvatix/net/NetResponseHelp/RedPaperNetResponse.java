/*
 * Fetches a seller's promotion list and a single promotion's details, both paged with a fixed page
 * size of 20. Each request method builds a query with RequestSigner.buildSignedQuery and encodes
 * it as UTF-8. It attaches the caller's Handler and data in a CallbackInfo on a PadMessage and
 * sends it with RequestSender. parseResponse uses code 1301 for the list, parsed into
 * PromotionList, and 1302 for the detail, parsed into PromotionDetail.
 */
package com.fenvatix.net.NetResponseHelp;

import android.os.Handler;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.baseData.promotion.PromotionDetail;
import com.fenvatix.baseData.promotion.PromotionList;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.moduleInstitution.redpaper.RedPaperUrls;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.drasaVel.appinfo.RequestSigner;

import java.io.UnsupportedEncodingException;

public class RedPaperNetResponse extends BaseNetResponseHelp {

	public RedPaperNetResponse(
			MonitoredManagerInterface monitoredManagerInterface) {
		super(monitoredManagerInterface);
	}

	/**
	 * Reads only pageNumber from params; pageNumber 2 sends pageNum=2 and pageSize=20.
	 */
	public NetTask queryRedPaperList(final BaseParams params,
			final Handler handle,final Object data){
		byte[] bs = null;
		try {
			bs = RequestSigner.buildSignedQuery(
					new String[] { "pageNum", "pageSize" }, new String[] { params.pageNumber + "", "20" })
					.getBytes("UTF-8"); 
 
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(1301);
		CallbackInfo info = new CallbackInfo();
		info.handler = handle;
		info.userData = data;
		msg.callbackInfo = info;
		return RequestSender.send(RedPaperUrls.getSellerPromotionListUrl(), this, bs, msg);
	}

	/**
	 * item_id goes first as id, followed by the same paging pair as the list, so the detail reply
	 * is paged too.
	 */
	public NetTask queryRedPaperDetail(final BaseParams params,
			final Handler handle,final Object data,String item_id) {
		byte[] bs = null;
		try {
			bs = RequestSigner.buildSignedQuery(
					new String[] { "id", "pageNum", "pageSize" }, new String[] { item_id, params.pageNumber + "", "20" })
					.getBytes("UTF-8"); 

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(1302);
		CallbackInfo info = new CallbackInfo();
		info.handler = handle;
		info.userData = data;
		msg.callbackInfo = info;
		return RequestSender.send(RedPaperUrls.getPromotionInfoUrl(), this, bs, msg);
	}

	@Override
	protected void parseResponse(JsonParser data, ResponseHolder response,
			int what) {

		switch (what) {
		case 1301: {
			parseRedPaperList(data, response);
			break;
		}
			
		case 1302: {
			parseRedPaperInfo(data, response);
			break;
		}

		// Any other code leaves response.data unchanged.
		default:
			break;
		}
	}

	private void parseRedPaperList(JsonParser data, ResponseHolder response) {
		PromotionList promotionList = PromotionList.parse(data);
		response.data = promotionList;
	}

	private void parseRedPaperInfo(JsonParser data, ResponseHolder response) {
		PromotionDetail promotionDetail = PromotionDetail.parse(data);
		response.data = promotionDetail;
	}

}
