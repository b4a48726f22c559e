/*
 * Starts the QQ bind flow when the QQ row is clicked, via BindListActivity.bindQq.
 */
package com.fenvatix.newframe.checkverify;

import android.view.View;

class QqBindClickListener implements View.OnClickListener {

	final BindListActivity activity;

	QqBindClickListener(BindListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.bindQq();
	}
}
