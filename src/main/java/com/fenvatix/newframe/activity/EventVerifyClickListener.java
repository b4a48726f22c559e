package com.fenvatix.newframe.activity;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.newframe.util.ToastUtil;

/**
 * The verify button: sends the typed consume code, or asks for one when the field is empty.
 */
class EventVerifyClickListener implements View.OnClickListener {

	final EventVerifyActivity activity;

	EventVerifyClickListener(EventVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String code = activity.codeInput.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			ToastUtil.show(activity, "请输入验证码");
			return;
		}
		activity.verify(code);
	}
}
