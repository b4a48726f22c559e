/*
 * Pull-to-refresh listener for BaseListFragment's grid. Pull-down stamps the loading layout's
 * last-updated label with the current date and time in abbreviated form, then calls the fragment's
 * reloadData.
 */
package com.dradatro;

import android.text.format.DateUtils;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.ui.Listview.MyGridView;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshBase;

class GridRefreshListener implements PullToRefreshBase.OnRefreshListener2<MyGridView> {

	final BaseListFragment fragment;
	
	GridRefreshListener(BaseListFragment baseListFragment) {
		fragment = baseListFragment;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<MyGridView> refreshView) {
		// Uses the application context, so the label can be formatted whatever the fragment's
		// state.
		String label = DateUtils.formatDateTime(MyApplication.getApplication(), System.currentTimeMillis(), 
				DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);		
		fragment.reloadData();
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<MyGridView> refreshView) {

		if(!fragment.hasNextPage()){
			return;
		}
	}

}
