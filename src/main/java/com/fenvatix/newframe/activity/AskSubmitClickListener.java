/*
 * Checks and posts a new question, acting as both the submit button's listener and the request
 * callback. The topic code is read from the activity's topicCode field, and the question text from
 * its input.
 */
package com.fenvatix.newframe.activity;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.net.api.ApiUrls3;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.util.ToastUtil;

/**
 * Posts the question in the chosen topic; once it is in, the screen closes without asking.
 */
class AskSubmitClickListener implements View.OnClickListener, ApiRequest.ApiCallback {

	final AskActivity activity;

	AskSubmitClickListener(AskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Trimmed, so a question of only spaces counts as empty and is rejected.
		String content = activity.contentInput.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtil.show(activity, "请输入问题");
			return;
		}
		// Checked after the text, so when both are missing only the question prompt shows.
		if (TextUtils.isEmpty(activity.topicCode)) {
			ToastUtil.show(activity, "请选择话题");
			return;
		}
		// Shown only once both checks pass, and dismissed on either outcome of the request.
		activity.dialog.show();
		RequestParams params = new RequestParams();
		params.put("topicCode", activity.topicCode);
		params.put("content", content);
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls3.askUrl(), this);
	}

	@Override
	public void onSuccess(String response) {
		activity.dialog.dismiss();
		ToastUtil.show(activity, "提问成功");
		AskActivity.finishWithoutConfirm(activity);
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.dialog.dismiss();
		ToastUtil.show(activity, msg);
	}
}
