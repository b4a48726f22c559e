/*
 * Sends a report of the loaded answer and handles the reply itself, so a single object serves as
 * both the button's click listener and the request callback.
 */
package com.fenvatix.newframe.activity;

import android.view.View;
import android.widget.Button;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.util.AnswerApi;
import com.fenvatix.newframe.util.ToastUtil;

/**
 * Reports the answer; once it is in, the report button says so and is locked.
 */
class AnswerReportClickListener implements View.OnClickListener, ApiRequest.ApiCallback {

	final AnswerDetailActivity activity;

	AnswerReportClickListener(AnswerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AnswerApi.report(AnswerApi.ANSWER_TYPE, activity.detailData.answer.id, this);
	}

	@Override
	public void onSuccess(String response) {
		activity.reported = true;
		// Looked up through the list view, so the report button must be among its views, such as
		// the header, or findViewById returns null here.
		Button report = (Button) activity.listView.findViewById(R.id.bt_lodge);
		report.setText("已举报");
		report.setEnabled(false);
		ToastUtil.show(activity, "举报成功");
	}

	@Override
	public void onFailure(int code, String msg) {
		ToastUtil.show(activity, msg);
	}
}
