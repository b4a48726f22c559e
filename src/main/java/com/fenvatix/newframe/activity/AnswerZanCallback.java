package com.fenvatix.newframe.activity;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.util.ToastUtil;

import org.json.JSONObject;

/**
 * The answer is praised: the icon turns and the count comes from the reply.
 */
class AnswerZanCallback implements ApiRequest.ApiCallback {

	final AnswerDetailActivity activity;

	AnswerZanCallback(AnswerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.dialog.dismiss();
		activity.zanned = true;
		activity.zanIcon.setImageResource(R.drawable.iv_circle_zan);
		try {
			activity.zanText.setText(new JSONObject(response).getJSONObject("data").optString("zan_num") + "赞");
		} catch (Exception e) {
			// the praise is in; only the count stays as shown
		}
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.dialog.dismiss();
		ToastUtil.show(activity, msg);
	}
}
