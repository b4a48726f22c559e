/*
 * Applies one page of the admin event list. It parses "data" into an ActivityListInfo, appends its
 * activities to the shared items list and refreshes the adapter. Appending depends on
 * EventListPullListener having cleared items when a refresh starts.
 */
package com.fenvatix.newframe.event;

import com.fenvatix.newframe.bean.ActivityListInfo;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.util.json.JsonParser;

class EventListCallback implements ApiRequest.ApiCallback {
	final EventAdminActivity activity;

	EventListCallback(EventAdminActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		ActivityListInfo activityListInfo = ActivityListInfo.parse(JsonParser.parse(response).getObject("data"));
		activity.items.addAll(activityListInfo.activities);
		// a full page means more items may follow
		if (activityListInfo.activities.size() >= 20) {
			// Exactly 20 results turn load-more on; 19 or fewer turn it off.
			activity.listView.setPullLoadEnable(true);
		} else {
			activity.listView.setPullLoadEnable(false);
		}
		activity.adapter.notifyDataSetChanged();
		// Success and failure both stop the refresh indicator, so the pull gesture can run again.
		activity.hideLoading();
		activity.stopRefreshing();
	}

	@Override
	public void onFailure(int errorCode, String message) {
		activity.hideLoading();
		activity.showError(message);
		activity.stopRefreshing();
	}
}
