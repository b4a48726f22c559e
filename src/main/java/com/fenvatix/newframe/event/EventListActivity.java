/*
 * Shows a paged list of activity summaries for one event, whose id comes from the "id" intent
 * extra. onCreate finds the views, attaches the refresh, back and item listeners, then loads. The
 * first load and any retry use the same onRetry request, which posts pageNum with a page size of
 * 20 and hands the reply to EventListResponseCallback. eventList is the list given to the adapter
 * when it is built.
 */
package com.fenvatix.newframe.event;

import android.os.Bundle;
import android.view.View;

import com.fenvatix.baseData.activity.ActivitySummaryData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.BaseActivity;
import com.fenvatix.newframe.adapter.EventAdapter;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.view.xlist.XListView;
import com.fenvatix.net.response.ActivityUrls;

import java.util.ArrayList;
import java.util.List;

public class EventListActivity extends BaseActivity {
	XListView listView;
	EventAdapter adapter;
	private String eventId;
	int pageNum = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_findevent);
		// initViews must run before initListeners, which sets listeners on the list view that
		// initViews finds.
		initViews();
		initListeners();
		initData();
	}

	protected void initListeners() {
		listView.setXListViewListener(new EventListRefreshListener(this));
		setLeftView(R.layout.fh41_backbutton, new EventListBackListener(this));
		listView.setOnItemClickListener(new EventListItemClickListener(this));
	}

	final void refreshList() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	protected void initViews() {
		middleButton.setText("活动列表");
		middleButton.setVisibility(View.VISIBLE);
		listView = (XListView) findViewById(R.id.xlv);
	}

	@Override
	protected void onRetry() {
		ApiRequest api = new ApiRequest();
		api.addParam("pageNum", "" + pageNum);
		api.addParam("pageSize", "20");
		api.addParam("event_id", eventId);
		api.addParam("event_type", "institution");
		api.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ActivityUrls.getActivityListByEvent(),
				new EventListResponseCallback(this));
	}

	List<ActivitySummaryData> eventList = new ArrayList<ActivitySummaryData>();

	/**
	 * eventId must be read before onRetry, which sends it as event_id. If the extra is missing,
	 * getStringExtra returns null and that null is what gets sent.
	 */
	protected void initData() {
		eventId = getIntent().getStringExtra("id");
		adapter = new EventAdapter(this, eventList);
		listView.setAdapter(adapter);
		showLoading();
		onRetry();
	}
}
