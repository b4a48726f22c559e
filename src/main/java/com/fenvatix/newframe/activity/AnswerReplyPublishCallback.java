package com.fenvatix.newframe.activity;

import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.util.ToastUtil;

/**
 * The reply is published: the input empties and the replies load again from the first page.
 */
class AnswerReplyPublishCallback implements ApiRequest.ApiCallback {

	final AnswerDetailActivity activity;

	AnswerReplyPublishCallback(AnswerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.dialog.dismiss();
		activity.replyInput.setText("");
		ToastUtil.show(activity, "回复成功");
		activity.pageIndex = 1;
		activity.requestReplies();
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.dialog.dismiss();
		ToastUtil.show(activity, msg);
	}
}
