/*
 * A retry listener whose onRetry asks the exchange activity for its info again through
 * requestConversionInfo.
 */
package com.fenvatix.newframe.activity.integralshoppingmall;

import com.fenvatix.newframe.activity.base.MybaseActivity;

/**
 * Retry of what the exchange needs.
 */
class ConversionRequestCallback implements MybaseActivity.ErrorRetryListener {

	final ConversionActivity activity;

	ConversionRequestCallback(ConversionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.requestConversionInfo();
	}
}
