package com.fenvatix.newframe.activity;

import android.view.View;

import com.fenvatix.common.util.DensityUtil;

/**
 * The text field brings up the keyboard when it gets focus and hides it when it loses it.
 */
class RightsEventFocusListener implements View.OnFocusChangeListener {

	final RightsEventPublishShowActivity activity;

	RightsEventFocusListener(RightsEventPublishShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			DensityUtil.showKeyboard(activity, v);
		} else {
			DensityUtil.hideKeyboard(v);
		}
	}
}
