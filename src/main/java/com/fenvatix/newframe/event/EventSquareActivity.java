/*
 * Lists square activities page by page. onCreate finds the views and sets the list, back,
 * add-image and item listeners, then loads. onRetry posts pageNum, a page size of 20, the event id
 * from the "id" extra and an institution event type, and EventSquareResponseCallback receives the
 * reply. The adapter is built over squareItems.
 */
package com.fenvatix.newframe.event;

import android.os.Bundle;
import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.BaseActivity;
import com.fenvatix.newframe.adapter.HiddenTextAdapter;
import com.fenvatix.newframe.adapter.MyEventAdapter;
import com.fenvatix.newframe.bean.ActivitySquareItem;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.view.xlist.XListView;
import com.fenvatix.net.response.ActivityUrls;

import java.util.ArrayList;
import java.util.List;

public class EventSquareActivity extends BaseActivity {
	XListView listView;
	/**
	 * Declared as MyEventAdapter but assigned a HiddenTextAdapter, so HiddenTextAdapter must be a
	 * subtype of MyEventAdapter.
	 */
	MyEventAdapter adapter;
	private String eventId;
	int pageNum = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_integral);
		initViews();
		initListeners();
		initData();
	}

	protected void initListeners() {
		listView.setXListViewListener(new EventSquareRefreshListener(this));
		setLeftView(R.layout.fh41_backbutton, new EventSquareBackListener(this));
		rightImage.setOnClickListener(new EventSquareLaunchListener(this));
		listView.setOnItemClickListener(new EventSquareItemClickListener(this));
	}

	final void refreshList() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	protected void initViews() {
		middleButton.setText("资源广场");
		middleButton.setVisibility(View.VISIBLE);
		// The right image is given the add drawable and made visible here, before initListeners
		// attaches its click listener to it.
		rightImage.setBackgroundResource(R.drawable.bt_add);
		rightImage.setVisibility(View.VISIBLE);
		listView = (XListView) findViewById(R.id.xlv);
	}

	@Override
	protected void onRetry() {
		ApiRequest api = new ApiRequest();
		api.addParam("pageNum", "" + pageNum);
		api.addParam("pageSize", "20");
		api.addParam("event_id", eventId);
		api.addParam("event_type", "institution");
		api.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ActivityUrls.getSquareActivityList(),
				new EventSquareResponseCallback(this));
	}

	List<ActivitySquareItem> squareItems = new ArrayList<ActivitySquareItem>();

	protected void initData() {
		eventId = getIntent().getStringExtra("id");
		adapter = new HiddenTextAdapter(this, squareItems);
		listView.setAdapter(adapter);
		showLoading();
		onRetry();
	}
}
