/*
 * Checks the application form, the reason first and then the agreement box, before handing the
 * trimmed reason to submitApply.
 */
package com.fenvatix.newframe.fragment.topic;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.newframe.util.ToastUtil;

/**
 * Sends the application once the reason is filled in and the agreement accepted.
 */
class SubmitApplyClickListener implements View.OnClickListener {

	final ApplyModeratorActivity activity;

	SubmitApplyClickListener(ApplyModeratorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Trimmed, so a reason of only spaces is refused, and the trimmed text is what gets sent.
		String content = activity.contentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtil.show(activity, "请填写申请理由");
			return;
		}
		if (!activity.agreeBox.isChecked()) {
			ToastUtil.show(activity, "请先同意版主协议");
			return;
		}
		activity.submitApply(content);
	}
}
