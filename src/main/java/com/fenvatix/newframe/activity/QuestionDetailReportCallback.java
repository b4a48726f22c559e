/*
 * Handles the reply to reporting the question. A failure only shows the server's message and
 * leaves the button usable for another try.
 */
package com.fenvatix.newframe.activity;

import android.widget.Button;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.util.ToastUtil;

/**
 * The question is reported: the report button says so and is locked.
 */
class QuestionDetailReportCallback implements ApiRequest.ApiCallback {

	final QuestionDetailActivity activity;

	QuestionDetailReportCallback(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.reported = true;
		// The button is looked up inside the list view, so it has to be in that view's hierarchy
		// when the reply arrives.
		Button lodge = (Button) activity.listView.findViewById(R.id.bt_lodge);
		lodge.setText("已举报");
		lodge.setEnabled(false);
		ToastUtil.show(activity, "举报成功");
	}

	@Override
	public void onFailure(int code, String msg) {
		ToastUtil.show(activity, msg);
	}
}
