package com.fenvatix.newframe.event;

import android.content.Intent;
import android.view.View;

import com.fenvatix.newframe.activity.RightsEventPublishShowActivity;

/**
 * The "post a show" bar: opens the show composer for this card.
 */
class PraiseClickListener implements View.OnClickListener {

	final LiveshowActivity activity;

	PraiseClickListener(LiveshowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RightsEventPublishShowActivity.class);
		intent.putExtra("activity_id", activity.cardId);
		intent.putExtra("name", "现场秀");
		activity.startActivity(intent);
	}
}
