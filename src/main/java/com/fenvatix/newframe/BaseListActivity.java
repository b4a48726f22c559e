/*
 * Runs a paged list backed by POST requests. loadData stores the url, parameters and callback so
 * that pull-to-refresh and load-more can send the same request again with only the "pageNum"
 * parameter changed. DataCallback passes each response to onLoadSuccess and then notifies the
 * adapter. The subclass must assign listView and call setAdapter before the first successful
 * response, because finishLoading uses listView and refreshList throws when no adapter is set.
 */
package com.fenvatix.newframe;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

/**
*@ClassName: BaseListActivity
*@Description: TODO(列表页面)
*/
public abstract class BaseListActivity extends BaseActivity 
		implements AdapterView.OnItemClickListener {
	public static String TAG = "BaseListActivity";
	
	protected BaseAdapter adapter;
	protected XListView listView;
	/**
	 * Cleared by RefreshListener on pull-to-refresh and filled by subclasses in onLoadSuccess.
	 */
	protected List items = new ArrayList<Object>();
	
	// request
	private int pageNum = 1;
	/**
	 * True only while a load-more request is pending, so onFailure knows whether pageNum was moved
	 * forward.
	 */
	private boolean loadingMore = false;
	
	// request
	private String url;
	private String[] keys;
	private String[] values;
	private DataCallback callback;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	}

	/**
	 * Example: on page 2 this requests page 3 with the stored parameters, and a failure moves
	 * pageNum back to 2.
	 */
	protected void loadNextPage() {
		pageNum++;
		loadingMore = true;
		loadData(url, keys, values, callback);
	}

	/** The next loadData asks for the first page again. */
	protected void resetPageNum() {
		pageNum = 1;
	}
	
	protected void loadData(String url, String[] keys, 
			String[] values, DataCallback callback) {
		this.url = url;
		this.keys = keys;
		this.values = values;
		this.callback = callback;
		
		ApiRequest request = new ApiRequest();
		// Extra parameters are added only when both arrays are non-null, while the page number is
		// sent on every request.
		if (keys != null && values != null)
			request.addParams(keys, values);
		request.addParam("pageNum", "" + pageNum);
		request.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, callback);
	}
	
	public abstract void onLoadSuccess(String response);
	
	protected void finishLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();	
	}

   protected void refreshList() {
	   if (adapter == null)
		   throw new IllegalStateException("you must call the setAdapter");
	   adapter.notifyDataSetChanged();
   }

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		listView.setAdapter(adapter);
	}
	

	public class RefreshListener implements XListView.OnPullListener {
		@Override
		public void onRefresh() {
			// The list is emptied and the adapter notified before the request goes out, so the
			// list shows nothing until onLoadSuccess fills it again.
			items.clear();
			if (adapter != null)
				adapter.notifyDataSetChanged();
			pageNum = 1;
			loadingMore = false;
			loadData(url, keys, values, callback);
		}

		@Override
		public void onLoadMore() {
			loadNextPage();
		}

	}

	public class DataCallback implements ApiRequest.ApiCallback {

		@Override
		public void onSuccess(String response) {
			// Spinners and the loading overlay stop first, then the subclass parses the response,
			// and only then is the adapter told about what onLoadSuccess put into items.
			loadingMore = false;
			hideLoading();
			finishLoading();
			onLoadSuccess(response);
			refreshList();
		}

		@Override
		public void onFailure(int errorNo, String strMsg) {
			// Undoes the page step made by loadNextPage, so the next load-more asks for the same
			// page again; the check keeps pageNum from going below 1.
			if (loadingMore && pageNum > 1)
				pageNum--;
			loadingMore = false;
			hideLoading();
			showError(strMsg);
			finishLoading();
		}
		
	}



}
