/*
 * Click handler that opens the event finder with empty arguments and logs no analytics event.
 */
package com.fenvatix.main.home;

import android.view.View;

import com.fenvatix.main.commActivity.AppActivity;

class MoreClickListener implements View.OnClickListener {
	final HomeFragment home;

	MoreClickListener(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
        AppActivity.startFindEvent(home.activity,"","");
	}

}
