/*
 * Pull-down on the task board's scroll view calls the activity's refresh, the same reload the
 * error retry uses.
 */
package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.ui.MyView.MyScrollView;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads the task board.
 */
class ModeratorTaskRefreshListener implements PullToRefreshBase.OnRefreshListener<MyScrollView> {

	final ModeratorTaskActivity activity;

	ModeratorTaskRefreshListener(ModeratorTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {
		activity.refresh();
	}
}
