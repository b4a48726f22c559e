/*
 * Checks that a reason exists before asking the activity to send the report.
 */
package com.fenvatix.newframe.fragment.topic;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.newframe.util.ToastUtil;

/**
 * Sends the report once a reason is chosen or written.
 */
class SendInformClickListener implements View.OnClickListener {

	final InformActivity activity;

	SendInformClickListener(InformActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Either a chosen reason in customContent or non-blank text in the custom field is enough
		// to send; text of only whitespace counts as empty.
		if (TextUtils.isEmpty(activity.customContent) && TextUtils.isEmpty(activity.customReason.getText().toString().trim())) {
			ToastUtil.show(activity, "请选择举报理由");
			return;
		}
		activity.submitInform();
	}
}
