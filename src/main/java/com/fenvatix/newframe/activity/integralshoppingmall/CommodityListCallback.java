package com.fenvatix.newframe.activity.integralshoppingmall;

import com.fenvatix.newframe.bean.mall.CommodityInfo;
import com.fenvatix.newframe.net.ApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of products: the first page replaces the list, later pages add to it; load-more stays
 * on while a full page came back. An empty list or a failure shows the message with a retry.
 */
class CommodityListCallback implements ApiRequest.ApiCallback {

	final CommodityListActivity activity;

	CommodityListCallback(CommodityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.stopRefresh();
		JSONArray list;
		try {
			JSONObject data = new JSONObject(response).optJSONObject("data");
			list = data == null ? null : data.optJSONArray("list");
			if (activity.pageNum == 1) {
				activity.items.clear();
			}
			for (int i = 0; list != null && i < list.length(); i++) {
				activity.items.add(new CommodityInfo(list.getJSONObject(i)));
			}
		} catch (Exception e) {
			activity.listAdapter.notifyDataSetChanged();
			onFailure(-1, "数据异常");
			return;
		}
		activity.listView.setPullLoadEnable(list != null && list.length() >= 20);
		activity.listAdapter.notifyDataSetChanged();
		activity.showContent();
		if (activity.items.isEmpty()) {
			activity.showError(new CommodityListRefreshCallback(activity), "暂无商品");
		}
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.stopRefresh();
		activity.showContent();
		activity.showError(new CommodityListRefreshCallback(activity), msg);
	}
}
