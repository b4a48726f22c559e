/*
 * Turns one page of the answer-replies response into screen state. It rebuilds the answer data,
 * builds the header and adapter on the first success, merges the page into the shared replyList,
 * and refreshes the list, the collect icon and the content view. The activity's pageIndex, set by
 * AnswerReplyListListener before each request, decides whether the page replaces the list or
 * extends it. On failure, the retry reloads using the current pageIndex.
 */
package com.fenvatix.newframe.activity;

import com.fenvatix.baseData.reply.ReplyData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.adapter.AnswerAdapter;
import com.fenvatix.newframe.bean.answer.AnswerDetailData;
import com.fenvatix.newframe.net.ApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of the answer's replies with the answer: the first reply puts the answer's header over
 * the list; page 1 replaces the replies. A failure shows the message with a retry.
 */
class AnswerRepliesCallback implements ApiRequest.ApiCallback {

	final AnswerDetailActivity activity;

	AnswerRepliesCallback(AnswerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		// Stopped first so that the load-more footer is released even when parsing then fails.
		activity.listView.stopLoadMore();
		JSONObject data;
		try {
			data = new JSONObject(response).getJSONObject("data");
		} catch (Exception e) {
			onFailure(-1, "数据异常");
			return;
		}
		activity.detailData = new AnswerDetailData(data);
		// The adapter marks that the header already exists, so addHeaderView runs only once and
		// later pages or refreshes do not stack headers.
		if (activity.answerAdapter == null) {
			activity.listView.addHeaderView(activity.createHeaderView());
			activity.answerAdapter = new AnswerAdapter(activity, activity.replyList);
			activity.listView.setAdapter(activity.answerAdapter);
			activity.listView.setOnItemClickListener(new AnswerReplyListListener(activity));
		}
		if (activity.pageIndex == 1) {
			activity.replyList.clear();
		}
		JSONArray list = data.optJSONArray("list");
		for (int i = 0; list != null && i < list.length(); i++) {
			activity.replyList.add(new ReplyData(list.optJSONObject(i)));
		}
		activity.answerAdapter.notifyDataSetChanged();
		// A page of fewer than 20 items is taken as the last one: 12 replies turn load-more off.
		// Exactly 20 keep it on, even if no further replies exist.
		activity.listView.setPullLoadEnable(list != null && list.length() >= 20);
		activity.collectButton.setImageResource(activity.detailData.collected ? R.drawable.iv_collected : R.drawable.iv_uncollect);
		activity.showContent();
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.listView.stopLoadMore();
		activity.showContent();
		activity.showError(new MybaseActivity.ErrorRetryListener() {
			@Override
			public void onRetry() {
				activity.showLoading();
				activity.requestReplies();
			}
		}, msg);
	}
}
