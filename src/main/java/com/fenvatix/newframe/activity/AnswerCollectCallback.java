package com.fenvatix.newframe.activity;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.util.ToastUtil;

/**
 * The answer is collected: the icon shows it.
 */
class AnswerCollectCallback implements ApiRequest.ApiCallback {

	final AnswerDetailActivity activity;

	AnswerCollectCallback(AnswerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.dialog.dismiss();
		activity.detailData.collected = true;
		activity.collectButton.setImageResource(R.drawable.iv_collected);
		ToastUtil.show(activity, "收藏成功");
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.dialog.dismiss();
		ToastUtil.show(activity, msg);
	}
}
