package com.fenvatix.newframe.activity;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.util.ToastUtil;

/**
 * The answer is out of the collection: the icon shows it.
 */
class AnswerUncollectCallback implements ApiRequest.ApiCallback {

	final AnswerDetailActivity activity;

	AnswerUncollectCallback(AnswerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.dialog.dismiss();
		activity.detailData.collected = false;
		activity.collectButton.setImageResource(R.drawable.iv_uncollect);
		ToastUtil.show(activity, "已取消收藏");
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.dialog.dismiss();
		ToastUtil.show(activity, msg);
	}
}
