/*
 * Abstract fragment that shows items in a pull-to-refresh grid. onCreateView inflates the layout,
 * attaches a GridRefreshListener that calls the subclass's reloadData on pull-down, and builds a
 * GridAdapter with this fragment as its ItemListener, so subclasses supply holders and click
 * handling. Data goes in through setData, which also ends any running refresh. onReleaseSource
 * drops the views and the adapter, after which setData returns false and completeRefresh does
 * nothing.
 */
package com.dradatro;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.Listview.MyGridView;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshBase;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

abstract class BaseListFragment extends MyFragment implements GridAdapter.ItemListener{
	public final String fragmentTag = "com.module.baseListFragment.BaseListFragment";
	private PullToRefreshGridView refreshGrid; //刷新apinner
	private MyGridView gridView; //刷新列表
	protected GridAdapter adapter; //适配器
	private View noMoreView; //没有更多
	private View loadingView; //正在加载View
	private ViewGroup container; //本身
	private ViewGroup parentContainer; //父容器

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.container = (ViewGroup) inflater.inflate(R.layout.fh30_cameraimages_gridview_fragment, container,false);
		// When no parent is given, the fragment's own inflated root stands in for it in
		// parentContainer.
		if(container == null)container = this.container;
		parentContainer = container;
		refreshGrid  = (PullToRefreshGridView) this.container.findViewById(R.id.pull_refresh_gridlist);
		refreshGrid.setOnRefreshListener(new GridRefreshListener(this));
		// Footer views are inflated with no parent; nothing in this class attaches them.
		noMoreView = inflater.inflate(R.layout.baselist_load_no_more, null);
		loadingView = inflater.inflate(R.layout.base_footer_load_loading_process, null);
		initAdapter();
		return this.container;
	}
	
	public void enablePullDownRefresh(){
		refreshGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	}
	
	public PullToRefreshAdapterViewBase getRefreshView(){
		return refreshGrid;
	}

	private void initAdapter(){
		gridView = refreshGrid.getRefreshableView();
		adapter = new GridAdapter(gridView, this);
		gridView.setAdapter(adapter);
		gridView.setClickable(true);
	}


	public MyGridView getGridView(){
		return gridView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Posting the task makes completeRefresh run later on the refresh view's UI queue, after the
	 * toast is shown.
	 */
	public void showLastPage(){
		((MyFragmentActivity)getActivity()).showToast(R.string.content_lastpage);
		refreshGrid.post(new GridRefreshDoneTask(this));
	}

	public void completeRefresh(){
		if(refreshGrid!=null){
			refreshGrid.onRefreshComplete();
		}

	}

	public void hideRefreshView(){
		if(refreshGrid!=null)refreshGrid.setVisibility(View.GONE);
	}

	/**
	 * Returns false and changes nothing if the adapter, the list or the refresh view is null, as
	 * before onCreateView or after onReleaseSource.
	 */
	public <T extends BaseListItemData> boolean setData(ArrayList<T> items){
		boolean suc = false;
		if(adapter!=null&&items!=null&&refreshGrid!=null){		
			refreshGrid.setVisibility(View.VISIBLE);
			adapter.setItems(items);
			completeRefresh();
			suc = true;
		}
		return suc;
	}
	
	protected boolean hasData(){
		return adapter!=null&&adapter.items!=null&&adapter.items.size()>0;
	}
	
	public <T extends BaseListItemData> ArrayList<T> getData(){
		// Returns the adapter's own list rather than a copy, cast without a check to the caller's
		// type.
		return adapter==null?null:(ArrayList<T>)adapter.items;
	}

	/**
	 * Order: empty the fragment's root, drop the refresh view, clear the adapter's items, then
	 * detach the grid and drop the footers.
	 */
	@Override
	public void onReleaseSource() {
		clearContainer();
		refreshGrid = null;
		if(adapter!=null){
			adapter.setItems(null);
			adapter = null;
		}
		detachGridView();
		noMoreView = null;
		loadingView = null;
	}

	/**
	 * removeAllViews on the grid's parent also removes any sibling views in that parent.
	 */
	private void detachGridView(){
		if(gridView!=null){
			gridView.clearListView();
			final ViewGroup parent = (ViewGroup) gridView.getParent();
			if(parent!=null)parent.removeAllViews();
			gridView = null;
		}
	}

	private void clearContainer() {
		ViewGroup view = (ViewGroup) getView();
		if (view != null)
			view.removeAllViews();

	}

	/**
	 * Always false, so GridAdapter asks for full-size images rather than 384 by 384 ones.
	 */
	@Override
	public boolean isLoadingMore() {
		return false;
	}

	public abstract void reloadData();
	public abstract boolean hasNextPage();
}
