package com.fenvatix.newframe.activity.integralshoppingmall;

import android.view.View;

/**
 * "OK" on the failure dialog: closes it, the user may try again.
 */
class ConversionOkListener implements View.OnClickListener {

	final ConversionActivity activity;

	ConversionOkListener(ConversionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.resultDialog.dismiss();
	}
}
