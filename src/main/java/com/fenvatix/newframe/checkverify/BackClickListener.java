/*
 * Closes the bind-account screen when its title-bar back button is clicked, by finishing the
 * owning BindListActivity.
 */
package com.fenvatix.newframe.checkverify;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final BindListActivity activity;

	BackClickListener(BindListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
