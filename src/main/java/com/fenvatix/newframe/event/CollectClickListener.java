package com.fenvatix.newframe.event;

import android.view.View;

import com.fenvatix.newframe.common.EventApi;

class CollectClickListener implements View.OnClickListener {
	final EventDetailActivity activity;

	CollectClickListener(EventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The current isCollection flag picks the request: cancel through the alternate URL, or add.
		// The callbacks then update the flag and icon.
		if (activity.activityData.activityItem.isCollection) {
			EventApi.deleteCollectionByDetail(EventApi.activityTwoKey, activity.activityData.activityItem.id, new CancelFavoriteCallback(this));
		} else {
			EventApi.addCollection(EventApi.activityTwoKey, activity.activityData.activityItem.id, new FavoriteCallback(this));
		}
	}
}
