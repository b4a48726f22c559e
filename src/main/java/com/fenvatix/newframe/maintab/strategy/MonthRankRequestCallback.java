/*
 * Handles one page of the month ranking. It parses the data, fills the month buttons only while
 * rankData is still null, appends the page's items to the shared list and keeps load-more on while
 * fewer items are loaded than the total. A failure stops the refresh, dismisses the dialog and
 * shows the load error.
 */
package com.fenvatix.newframe.maintab.strategy;

import com.fenvatix.baseData.strategy.CollectArticleRankData;
import com.fenvatix.newframe.net.ApiRequest;

import org.json.JSONObject;

/**
 * Reply to one page of the collect ranking: added to the list (a refresh empties it first).
 */
class MonthRankRequestCallback implements ApiRequest.ApiCallback {

    final CollectArticleMonthRankActivity activity;

    MonthRankRequestCallback(CollectArticleMonthRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.stopRefresh();
        CollectArticleRankData data;
        try {
            data = new CollectArticleRankData(new JSONObject(response).getJSONObject("data"));
        } catch (Exception e) {
            onFailure(-1, "数据异常");
            return;
        }
        activity.dialog.dismiss();
        // This callback never sets rankData back to null, so once it is set, later pages leave the
        // month buttons as they are.
        if (activity.rankData == null && !data.months.isEmpty()) {
            activity.categoryIds = data.months;
            activity.showCategories(data.months);
        }
        activity.rankData = data;
        activity.items.addAll(data.items);
        // Example: with total 45 and 40 items loaded, load-more stays on; once the next page
        // brings the count to 45, it turns off.
        activity.listView.setPullLoadEnable(activity.items.size() < data.total);
        activity.adapter.notifyDataSetChanged();
        activity.showContent();
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.stopRefresh();
        activity.dialog.dismiss();
        activity.showLoadError(msg);
    }
}
