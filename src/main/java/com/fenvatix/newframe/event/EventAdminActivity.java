/*
 * Lists the activities managed by the current seller in a pull-to-refresh XListView. onCreate logs
 * an analytics event, binds the list, and attaches the pull, back and item-click listeners.
 * setupAdapter then wraps items in an EventAdapter, shows loading and calls onRetry, which posts
 * page pageNum with a page size of 20 to the seller activity-list URL. EventListCallback receives
 * this activity.
 */
package com.fenvatix.newframe.event;

import android.os.Bundle;
import android.view.View;

import com.fenvatix.baseData.activity.ActivitySummaryData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.response.ActivityUrls;
import com.fenvatix.newframe.BaseActivity;
import com.fenvatix.newframe.adapter.EventAdapter;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.view.xlist.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class EventAdminActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this,"InstitutionActivityManager");
		setContentView(R.layout.frag_findevent);
		initViews();
		setupListeners();
		// setupAdapter comes last because it needs listView bound and starts the first request.
		setupAdapter();
	}
	
	protected void initViews() {
		middleButton.setText("活动管理");
		middleButton.setVisibility(View.VISIBLE);
		listView = (XListView) findViewById(R.id.xlv);
	}
	
	protected void setupListeners() {
		listView.setXListViewListener(new EventListPullListener(this));
		setLeftView(R.layout.fh41_backbutton,  new CloseClickListener(this));
		listView.setOnItemClickListener(new EventItemClickListener(this));
	}
	
	final void stopRefreshing() {
		// Both indicators are stopped, so a single call ends either a refresh or a load-more.
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	@Override
	protected void onRetry() {
		super.onRetry();
		ApiRequest apiRequest = new ApiRequest();
		apiRequest.addParam("pageNum", "" + pageNum);
		apiRequest.addParam("pageSize", "" + 20);
		apiRequest.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ActivityUrls.getActivityListBySeller(), new EventListCallback(this));
	}
	
	protected void setupAdapter() {
		adapter = new EventAdapter(this, items);
		listView.setAdapter(adapter);
		showLoading();
		onRetry();
	}
	
	EventAdapter adapter;
	XListView listView;
	/**
	 * Page numbers start at 1 and are sent as the pageNum parameter.
	 */
	int pageNum = 1;
	List<ActivitySummaryData> items = new ArrayList<ActivitySummaryData>();
}
