package com.fenvatix.newframe.activity.integralshoppingmall;

import android.view.View;

/**
 * "Exchange history" on the success dialog: opens the history in place of this screen.
 */
class ConversionHistoryListener implements View.OnClickListener {

	final ConversionActivity activity;

	ConversionHistoryListener(ConversionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.resultDialog.dismiss();
		ConversionHistoryListActivity.launch(activity);
		activity.finish();
	}
}
