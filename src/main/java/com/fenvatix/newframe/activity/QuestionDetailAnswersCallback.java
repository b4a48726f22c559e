/*
 * Handles a page of answers on the question screen. The reply's data builds the question's detail
 * and bean, and the first good reply adds the header and adapter. Answers are appended, or
 * replaced on page 1. Failures and unreadable replies show the error, with a retry that shows
 * loading and asks again.
 */
package com.fenvatix.newframe.activity;

import com.fenvatix.baseData.model.QuestionDetailData;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.adapter.AnswerLoader;
import com.fenvatix.newframe.bean.question.AnswerBean;
import com.fenvatix.newframe.bean.question.QuestionBean;
import com.fenvatix.newframe.net.ApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of the question's answers with the question: the first reply puts the question's header
 * over the list; page 1 replaces the answers. A failure shows the message with a retry.
 */
class QuestionDetailAnswersCallback implements ApiRequest.ApiCallback {

	final QuestionDetailActivity activity;

	QuestionDetailAnswersCallback(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		JSONObject data;
		try {
			data = new JSONObject(response).getJSONObject("data");
		} catch (Exception e) {
			// A reply with no data object counts as a failure with code -1, so the user gets the
			// retry.
			onFailure(-1, "数据异常");
			return;
		}
		activity.detailData = new QuestionDetailData(data);
		activity.questionBean = new QuestionBean(data);
		// A null answerLoader marks the first good reply: the header goes in only once, before
		// setAdapter.
		if (activity.answerLoader == null) {
			activity.listView.addHeaderView(activity.createHeaderView());
			activity.answerLoader = new AnswerLoader(activity, activity.questionId, activity.answerList);
			activity.listView.setAdapter(activity.answerLoader);
		}
		if (activity.pageNum == 1) {
			activity.answerList.clear();
		}
		JSONArray list = data.optJSONArray("list");
		for (int i = 0; list != null && i < list.length(); i++) {
			activity.answerList.add(new AnswerBean(list.optJSONObject(i)));
		}
		activity.answerLoader.notifyDataSetChanged();
		// Load-more stays on only for a full page of 20 or more; for example, a page of 13 answers
		// turns it off.
		activity.listView.setPullLoadEnable(list != null && list.length() >= 20);
		activity.footer.setIsCollect("1".equals(data.optString("is_collected")));
		activity.showContent();
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.showContent();
		activity.showError(new MybaseActivity.ErrorRetryListener() {
			@Override
			public void onRetry() {
				activity.showLoading();
				activity.loadAnswers();
			}
		}, msg);
	}
}
