/*
 * Hides the soft keyboard for the activity on click, then runs the activity's normal back
 * handling.
 */
package com.fenvatix.quanzi.Pubish;

import android.view.View;

import com.fenvatix.util.input.KeyboardUtils;

class BackClickListener2 implements View.OnClickListener {
	final PublishActivity activity;

	BackClickListener2(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		KeyboardUtils.hideKeyboard(activity);
		activity.onBackPressed();
	}
}
