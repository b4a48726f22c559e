/*
 * Handles the collect reply: success turns the footer's collect icon on and confirms with a toast,
 * and failure only shows the server's message. No progress dialog is dismissed here.
 */
package com.fenvatix.newframe.activity;

import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.util.ToastUtil;

/**
 * The question is collected: the footer's icon shows it.
 */
class QuestionDetailCollectCallback implements ApiRequest.ApiCallback {

	final QuestionDetailActivity activity;

	QuestionDetailCollectCallback(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.footer.setIsCollect(true);
		ToastUtil.show(activity, "收藏成功");
	}

	@Override
	public void onFailure(int code, String msg) {
		ToastUtil.show(activity, msg);
	}
}
