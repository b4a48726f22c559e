/*
 * Appends the next page of answers to the question screen's answer list and refreshes its adapter.
 * A reply that cannot be parsed goes to onFailure with a fixed message. Both paths stop the
 * load-more spinner first, so it never stays running.
 */
package com.fenvatix.newframe.activity;

import com.fenvatix.newframe.bean.question.AnswerBean;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The next page of answers goes under the ones shown; load-more stays on while a full page came.
 */
class QuestionDetailLoadMoreCallback implements ApiRequest.ApiCallback {

	final QuestionDetailActivity activity;

	QuestionDetailLoadMoreCallback(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.listView.stopLoadMore();
		JSONArray list;
		try {
			list = new JSONObject(response).getJSONObject("data").optJSONArray("list");
		} catch (Exception e) {
			onFailure(-1, "数据异常");
			return;
		}
		for (int i = 0; list != null && i < list.length(); i++) {
			activity.answerList.add(new AnswerBean(list.optJSONObject(i)));
		}
		activity.answerLoader.notifyDataSetChanged();
		// A page of 20 or more entries keeps load-more on. A page of 7, or no list at all, turns
		// it off as the last page.
		activity.listView.setPullLoadEnable(list != null && list.length() >= 20);
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.listView.stopLoadMore();
		ToastUtil.show(activity, msg);
	}
}
