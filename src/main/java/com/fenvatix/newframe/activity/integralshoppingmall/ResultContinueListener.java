package com.fenvatix.newframe.activity.integralshoppingmall;

import android.view.View;

/**
 * "Go on exchanging": back to the product list (result 120 closes the product's detail too).
 */
class ResultContinueListener implements View.OnClickListener {

	final ConversionActivity activity;

	ResultContinueListener(ConversionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.resultDialog.dismiss();
		activity.setResult(120);
		activity.finish();
	}
}
