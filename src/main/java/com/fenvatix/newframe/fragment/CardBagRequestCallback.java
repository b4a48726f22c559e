package com.fenvatix.newframe.fragment;

import com.fenvatix.newframe.bean.CardBean;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

/**
 * Reply to one page of the card bag: the first page replaces the list, later pages add to it. A
 * failure shows the error with a retry.
 */
class CardBagRequestCallback implements ApiRequest.ApiCallback {

	final MyCardBagActivity activity;

	CardBagRequestCallback(MyCardBagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.stopRefreshing();
		JsonParser data = JsonParser.create(response).getJsonObject("data");
		JsonArray list = data == null ? null : data.getJsonArray("list");
		if (activity.page == 1) {
			activity.cards.clear();
		}
		for (int i = 0; list != null && i < list.size(); i++) {
			activity.cards.add(CardBean.parse((JsonParser) list.get(i)));
		}
		activity.listView.setPullLoadEnable(list != null && list.size() >= 20);
		activity.adapter.notifyDataSetChanged();
		activity.showContent();
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.stopRefreshing();
		activity.showContent();
		activity.showError(new CardBagRetryListener(activity), msg);
	}
}
