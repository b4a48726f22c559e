/*
 * Runnable posted by BaseListViewFragment.showLastPage that ends the list's refresh state.
 */
package com.dradatro;

class ListRefreshDoneTask implements Runnable {
	final BaseListViewFragment fragment;
	ListRefreshDoneTask(BaseListViewFragment baseListViewFragment) {
		fragment=baseListViewFragment;
		
	}

	@Override
	public void run() {
		fragment.completeRefresh();
	}
}
