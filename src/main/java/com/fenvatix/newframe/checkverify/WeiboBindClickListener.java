/*
 * Starts the Weibo bind flow from the Weibo row via BindListActivity.bindSina.
 */
package com.fenvatix.newframe.checkverify;

import android.view.View;

class WeiboBindClickListener implements View.OnClickListener {

	final BindListActivity activity;

	WeiboBindClickListener(BindListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.bindSina();
	}
}
