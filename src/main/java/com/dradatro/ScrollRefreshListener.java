/*
 * Pull-to-refresh handler that reloads the scroll fragment's data and labels the pull header with
 * the time of this refresh.
 */
package com.dradatro;

import android.text.format.DateUtils;

import com.fenvatix.ui.MyView.MyScrollView;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshBase;

class ScrollRefreshListener implements
		PullToRefreshBase.OnRefreshListener<MyScrollView> {
	final BaseScrollViewFragment fragment;

	ScrollRefreshListener(BaseScrollViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(
			PullToRefreshBase<MyScrollView> refreshView) {
		// Abbreviated date and time of this refresh, formatted with the fragment's activity as
		// context; the label is set only after loadData returns.
		String label = DateUtils.formatDateTime(fragment.activity,
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_ABBREV_ALL);
		fragment.loadData();
		refreshView.getLoadingLayoutProxy()
				.setLastUpdatedLabel(label);
	}

}
