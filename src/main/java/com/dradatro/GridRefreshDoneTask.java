/*
 * Runnable posted by BaseListFragment.showLastPage that ends the grid's refresh state.
 */
package com.dradatro;

class GridRefreshDoneTask implements Runnable {
	final BaseListFragment fragment;
	GridRefreshDoneTask(BaseListFragment fragment) {
		this.fragment=fragment;
		
	}

	@Override
	public void run() {
		fragment.completeRefresh();
	}
}
