/*
 * Title-bar back handler: a tap finishes the host activity of the detail page.
 */
package com.fenvatix.main.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ActivityInfoPage activityInfoPage;

	BackClickListener(ActivityInfoPage activityInfoPage) {
		this.activityInfoPage = activityInfoPage;
	}

	@Override
	public void onClick(View v) {
		activityInfoPage.activity.finish();
	}
}
