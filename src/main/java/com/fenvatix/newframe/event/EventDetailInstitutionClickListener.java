/*
 * Opens the institution page for the event on the detail screen and logs an analytics event before
 * the jump; without institution data the click is ignored.
 */
package com.fenvatix.newframe.event;

import android.view.View;

import com.fenvatix.modulegenearch.requst.SpecificActivity;
import com.umeng.analytics.MobclickAgent;

class EventDetailInstitutionClickListener implements View.OnClickListener {
	final EventDetailActivity activity;

	EventDetailInstitutionClickListener(final EventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// activityData and its activityItem must be non-null here; only a missing institution is
		// tolerated.
		if (activity.activityData.activityItem.institutionInfo != null) {
			MobclickAgent.onEvent(activity, "ActivityToInstitution");
			// The institution id is the only value passed on.
			SpecificActivity.startInstitutionInfo(activity, activity.activityData.activityItem.institutionInfo.id);
		}
	}
}
