package com.fenvatix.newframe.activity;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.util.ToastUtil;

import org.json.JSONObject;

/**
 * The user follows the topic: the icon and the followers' count show it.
 */
class FollowTopicCallback implements ApiRequest.ApiCallback {

	final TopicActivity activity;

	FollowTopicCallback(TopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.dialog.dismiss();
		activity.focused = true;
		activity.rightImage.setBackgroundResource(R.drawable.iv_focused);
		try {
			activity.focusView.setText(new JSONObject(response).getJSONObject("data").optString("focus_num") + "\u5173\u6ce8>");
		} catch (Exception e) {
			// the change is in; only the count stays as shown
		}
		ToastUtil.show(activity, "关注成功");
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.dialog.dismiss();
		ToastUtil.show(activity, msg);
	}
}
