/*
 * Click handler bound to one activity summary. It logs an analytics event, then starts the event
 * detail screen and passes that summary's id under the key "id".
 */
package com.fenvatix.main.home;

import android.content.Intent;
import android.view.View;

import com.fenvatix.baseData.activity.ActivitySummaryData;
import com.fenvatix.newframe.event.EventDetailActivity;
import com.umeng.analytics.MobclickAgent;

class EventClickListener implements View.OnClickListener {
	final HomeFragment home;
	final ActivitySummaryData event;

	EventClickListener(HomeFragment home, ActivitySummaryData event) {
		this.home = home;
		this.event = event;
	}

	@Override
	public void onClick(View v) {
		// The event is logged before the screen is started, so the tap is counted even if the
		// start does not go through.
		MobclickAgent.onEvent(home.activity, "ActivityHome");
		Intent ev_intent = new Intent(home.activity,EventDetailActivity.class);
        ev_intent.setAction("com.fenvatix.eventdetail");
        ev_intent.putExtra("id",event.id);
    home.startActivity(ev_intent);
	}
}
