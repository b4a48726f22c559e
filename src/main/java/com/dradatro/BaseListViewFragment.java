/*
 * Abstract fragment showing items in a pull-to-refresh list, mirroring the grid version, with
 * extra methods for footers, single-row refresh and item removal. A ListRefreshListener calls
 * reloadData on pull-down, and the GridAdapter built over the list uses this fragment as its
 * ItemListener. Items are found by reference, so updateItem and indexOfItem expect the same
 * objects that were passed to setData. onReleaseSource drops the views and the adapter, after
 * which the guarded methods do nothing.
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
import com.fenvatix.ui.Listview.MyListView;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshBase;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public abstract class BaseListViewFragment extends MyFragment implements GridAdapter.ItemListener {

	public final String tag = "com.module.baseListFragment.BaseListFragment";
	private PullToRefreshListView refreshList;
	private MyListView listView;
	public GridAdapter adapter;
	private View noMoreView;
	private View loadingView;
	private ViewGroup container;
	private ViewGroup root;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = (ViewGroup)inflater.inflate(R.layout.baselist_fragment, container,false);
		// When no parent is given, the inflated root stands in for it.
		this.container = container==null?root:container;
		refreshList = (PullToRefreshListView) root.findViewById(R.id.pull_refresh_list);
		refreshList.setOnRefreshListener(new ListRefreshListener(this));
		noMoreView = inflater.inflate(R.layout.baselist_load_no_more, null);
		loadingView = inflater.inflate(R.layout.base_footer_load_loading_process, null);
		initListView();
		return root;
	}

	public void enablePullDownRefresh(){
		refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	}

	private void initListView(){
		listView = refreshList.getRefreshableView();
		adapter = new GridAdapter(listView, this);
		listView.setAdapter(adapter);
		listView.setClickable(true);
	}

	public void removeDivider(){
		listView.setDivider(null);
	}

	public MyListView getListView(){
		return listView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public void showLastPage(){
		((MyFragmentActivity)getActivity()).showToast(R.string.content_lastpage);
		refreshList.post(new ListRefreshDoneTask(this));
	}

	/**
	 * Both footer views are removed whether or not they were added, and header and footer divider
	 * drawing is turned back on.
	 */
	public void removeFooters(){
		if(listView != null){
			try{
				listView.setFooterDividersEnabled(true);
				listView.setHeaderDividersEnabled(true);
				listView.removeFooterView(noMoreView);
				listView.removeFooterView(loadingView);
			}catch(Exception e){

			}
		}
	}

	/**
	 * Setting the adapter again after the footers are removed makes the list rebuild its rows.
	 */
	public void resetAdapter(){
		removeFooters();
		if(listView!=null&&adapter!=null)listView.setAdapter(adapter);
	}

	protected abstract void onNoMoreData();
	
	public void notifyDataChanged(){
		if(adapter!=null)adapter.notifyDataSetChanged();
	}
	
	public void refreshItem(int index){
		if(adapter!=null)adapter.updataView(index);
	}
	
	/**
	 * indexOfItem returns 0 for a miss as well as for the first row, so index 0 is refreshed only
	 * when row 0 is this very object; an item at row 3 refreshes row 3, and an absent item
	 * refreshes nothing.
	 */
	public void updateItem(BaseListItemData item){
		if(adapter!=null){
			int index = indexOfItem(item);
			if(index>0||(item!=null&&adapter.items!=null&&!adapter.items.isEmpty()&&adapter.items.get(0)==item))adapter.updataView(index);
		}
	}
	
	public void completeRefresh(){
		if(refreshList!=null){
			refreshList.onRefreshComplete();
		}
			
	}
	
	public void hideRefreshView(){
		if(refreshList!=null)refreshList.setVisibility(View.GONE);
	}
	
	/**
	 * Matches by reference, not equals, and returns 0 when there is no match or when the item,
	 * adapter or list is null.
	 */
	public int indexOfItem(BaseListItemData item){
		if(item!=null&&adapter!=null&&adapter.items!=null){
			final int size = adapter.items.size();
			for(int i=0;i<size;i++){
				if(item == adapter.items.get(i))return i;
			}
		}
		return 0;
	}
	
	/**
	 * Unlike the grid version, this also removes the footers before ending the refresh.
	 */
	public <T extends BaseListItemData> boolean setData(ArrayList<T> items){
		boolean suc = false;
		if(adapter!=null&&items!=null&&refreshList!=null){		
			refreshList.setVisibility(View.VISIBLE);
			adapter.setItems(items);
			removeFooters();
			completeRefresh();
			suc = true;
		}
		return suc;
	}
	
	public <T extends BaseListItemData> T getItemAt(int index){
		// Returns null when there is no adapter or the index is at or beyond the end of the list.
		return adapter==null?null:(T)adapter.getItemAt(index);
	}
	
	/**
	 * ArrayList.remove matches by equals; when the list becomes empty, onNoMoreData is called
	 * instead of notifying the adapter, so the subclass handles the empty state.
	 */
	public <T extends BaseListItemData> void removeItem(T item){
		if(adapter!=null&&adapter.items!=null){
			adapter.items.remove(item);
			if(adapter.items.size()<1){
				onNoMoreData();
			}else{
				notifyDataChanged();
			}
		}
	}

	protected boolean hasData(){
		return adapter!=null&&adapter.items!=null&&adapter.items.size()>0;
	}
	
	@Override
	public void onReleaseSource() {
		clearContainer();
		refreshList = null;
		if(adapter!=null){
			adapter.setItems(null);
			adapter = null;
		}
		clearListView();
		noMoreView = null;
		loadingView = null;
	}

	private void clearListView(){
		if(listView!=null){
			listView.clearListView();
			final ViewGroup parent = (ViewGroup) listView.getParent();
			if(parent!=null)parent.removeAllViews();
			listView = null;
		}
	}

	private void clearContainer() {
		ViewGroup view = (ViewGroup) getView();
		if (view != null)
			view.removeAllViews();

	}

	@Override
	public boolean isLoadingMore() {
		return false;
	}

	public abstract void reloadData();
	public abstract boolean hasNextPage();

}
