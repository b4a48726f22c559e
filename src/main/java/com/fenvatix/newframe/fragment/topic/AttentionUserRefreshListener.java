/*
 * Pull-down on the followers screen calls refresh, the same call its retry button makes.
 */
package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.ui.MyView.MyScrollView;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads the topic's followers.
 */
class AttentionUserRefreshListener implements PullToRefreshBase.OnRefreshListener<MyScrollView> {

	final AttentionTopicUserActivity activity;

	AttentionUserRefreshListener(AttentionTopicUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {
		activity.refresh();
	}
}
