/*
 * Lists mall items in a pull-to-refresh XListView and requests them page by page. onCreate builds
 * the views. loadData then attaches an adapter over the shared items list, shows loading and calls
 * requestPage, which POSTs pageNum with a page size of 20; CommodityListCallback handles the
 * reply. resetAndReload returns to page 1, and stopRefresh ends both the refresh and load-more
 * indicators. onActivityResult removes a row that another screen reports as deleted.
 */
package com.fenvatix.newframe.activity.integralshoppingmall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.CommodityApiUrls;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.adapter.mall.CommodityListAdapter;
import com.fenvatix.newframe.bean.mall.CommodityCategory;
import com.fenvatix.newframe.bean.mall.CommodityInfo;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.view.xlist.XListView;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

/**
 * 商品分类列表
 */
public class CommodityListActivity extends MybaseActivity {

	private View contentView;
	XListView listView;
	CommodityListAdapter listAdapter;
	/**
	 * The adapter wraps this same list, so changing it and calling notifyDataSetChanged updates
	 * the rows.
	 */
	ArrayList<CommodityInfo> items = new ArrayList<CommodityInfo>();
	/**
	 * One-based; resetAndReload sets it back to 1.
	 */
	int pageNum = 1;// 当前页码
	CommodityCategory categoryInfo;
	CommodityListActivity activity;

	public static void start(Context context) {
		context.startActivity(new Intent(context, CommodityListActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		contentView = inflater.inflate(R.layout.commodity_list_activity_layout,
				getContentContainer(), false);
		setMyContentView(contentView);
		initViews();
		loadData();
	}

	protected void initViews() {
		setCenterText("\u5546\u54c1\u5206\u7c7b");
		setLeftButton(R.layout.fh41_backbutton, new CommodityListBackListener(
				this));
		listView = (XListView) contentView.findViewById(R.id.xlv);
		listView.setXListViewListener(new XListViewListener(this));
		listView.setOnItemClickListener(new CommodityItemClickListener(this));
	}

	protected void loadData() {
		// Each call creates a new adapter that wraps the existing items list.
		listAdapter = new CommodityListAdapter(activity, items);
		listView.setAdapter(listAdapter);
		showLoading();
		requestPage();
	}

	final void requestPage() {
		Log.i("zhl", "requestData...");
		RequestParams params = new RequestParams();
		// The page number goes out as text, for example "1" on the first request.
		params.addParam("pageNum", "" + pageNum);
		params.addParam("pageSize", "20");
		params.send(HttpRequest.HttpMethod.POST, CommodityApiUrls.getCommodityListUrl(),
				new CommodityListCallback(this));
	}

	private void showLoadError(String msg) {
		showContent();
		showError(new CommodityListRefreshCallback(this), msg);
	}

	final void resetAndReload() {
		pageNum = 1;
		requestPage();
	}

	final void stopRefresh() {
		// Both indicators are stopped, because the same reply may end either a pull-down refresh
		// or a load-more.
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	// 商品删除后提示数据更新为空
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 110 && resultCode == 210) {
			int cur_pos=data.getIntExtra("position", -1);
			// Position -1 means the extra was missing, and nothing is removed. For position 3, the
			// fourth row is removed. If the list is left empty, the error view is shown with a
			// retry handler.
			if (cur_pos>=0) {
				items.remove(data.getIntExtra("position", -1));
				listAdapter.notifyDataSetChanged();
				if (items.size()==0) {
					showLoadError("\u6682\u65e0\u5546\u54c1\u5206\u7c7b\u6570\u636e~");
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
