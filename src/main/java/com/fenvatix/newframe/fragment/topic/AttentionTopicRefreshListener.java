/*
 * Connects pull-down on the followed-topics scroll view to the activity's reload.
 */
package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.ui.MyView.MyScrollView;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads the followed topics.
 */
class AttentionTopicRefreshListener implements PullToRefreshBase.OnRefreshListener<MyScrollView> {

	final MyAttentionTopicActivity activity;

	AttentionTopicRefreshListener(MyAttentionTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {
		// This is the same reload the error view's retry uses, so a pull and a retry behave alike.
		activity.retryRequest();
	}
}
