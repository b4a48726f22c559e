package com.fenvatix.newframe.activity;

import com.fenvatix.newframe.view.xlist.XListView;

/**
 * The answer list's paging: loading more asks for the next page of answers.
 */
class QuestionDetailListViewListener implements XListView.IXListViewListener {

	final QuestionDetailActivity activity;

	QuestionDetailListViewListener(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageNum = 1;
		activity.loadAnswers();
	}

	@Override
	public void onLoadMore() {
		activity.loadMoreAnswers();
	}
}
