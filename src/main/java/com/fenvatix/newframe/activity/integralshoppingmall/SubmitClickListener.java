/*
 * Blocks submission with a toast when the loaded info says an address is needed and none is set.
 * Otherwise it hands off to submitConversion.
 */
package com.fenvatix.newframe.activity.integralshoppingmall;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.newframe.util.ToastUtil;

/**
 * "Exchange": a product that ships needs an address first.
 */
class SubmitClickListener implements View.OnClickListener {

	final ConversionActivity activity;

	SubmitClickListener(ConversionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// TextUtils.equals accepts null, so a missing needAddress counts as not needing an
		// address.
		if (TextUtils.equals("1", activity.conversionInfo.needAddress) && activity.conversionInfo.address == null) {
			ToastUtil.show(activity, "请添加收货地址");
			return;
		}
		activity.submitConversion();
	}
}
