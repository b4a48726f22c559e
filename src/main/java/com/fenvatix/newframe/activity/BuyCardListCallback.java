package com.fenvatix.newframe.activity;

import com.fenvatix.newframe.bean.CardItem2;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

/**
 * Reply to one page of cards: the first page replaces the list, later pages add to it. Load-more
 * stays on while a full page came back. A failure shows the error with a retry.
 */
class BuyCardListCallback implements ApiRequest.ApiCallback {

	final BuyCardListActivity activity;

	BuyCardListCallback(BuyCardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.stopRefresh();
		JsonParser data = JsonParser.create(response).getJsonObject("data");
		JsonArray list = data == null ? null : data.getJsonArray("list");
		if (activity.pageNum == 1) {
			activity.cardList.clear();
		}
		for (int i = 0; list != null && i < list.size(); i++) {
			activity.cardList.add(CardItem2.parse((JsonParser) list.get(i)));
		}
		activity.listView.setPullLoadEnable(list != null && list.size() >= 20);
		activity.cardAdapter.notifyDataSetChanged();
		activity.showContent();
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.stopRefresh();
		BuyCardListActivity.notifyCardAction(activity, msg);
	}
}
