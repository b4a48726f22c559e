/*
 * Lists users from the sign-up list endpoint for one activity and request and, in selection mode,
 * lets chosen ids be submitted. initData reads activityId, requestId and status from intent
 * extras. It must run before onRetry, because both requests send those ids. onRetry fetches a page
 * of 20 into MyInviteListResponseCallback. submitUserIds posts the chosen ids to the choice
 * endpoint through MyInviteSubmitCallback.
 */
package com.fenvatix.newframe.event;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.BaseActivity;
import com.fenvatix.newframe.adapter.PartnerAdapter;
import com.fenvatix.newframe.bean.UserInfo2;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.view.xlist.XListView;
import com.fenvatix.net.response.ActivityUrls;

import java.util.ArrayList;
import java.util.List;

public class MyInviteAtySelectListActivity extends BaseActivity {
	XListView listView;
	PartnerAdapter adapter;
	int pageNum = 1;
	private String requestId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fh55_myinviteaty_find_partner);
		initViews();
		initListeners();
		initData();
	}

	protected void initListeners() {
		listView.setXListViewListener(new MyInviteListRefreshListener(this));
		setLeftView(R.layout.fh41_backbutton,
				new MyInviteListBackListener(this));
		listView.setOnItemClickListener(new MyInviteListItemClickListener(this));
		rightButton.setOnClickListener(new MyInviteConfirmListener(this));
	}

	/**
	 * userIds is sent as a single user_ids string; its format is decided by the caller.
	 */
	final void submitUserIds(String userIds) {
		ApiRequest api = new ApiRequest();
		api.addParam("user_ids", userIds);
		api.addParam("activity_id", activityId);
		api.addParam("request_id", requestId);
		api.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ActivityUrls.choiceUser(),
				new MyInviteSubmitCallback(this));
	}

	final void refreshList() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	protected void initViews() {
		middleButton.setText("参与者");
		middleButton.setVisibility(View.VISIBLE);
		rightButton.setText("确认");
		rightButton.setVisibility(View.VISIBLE);
		listView = (XListView) findViewById(R.id.xlv);
	}

	List<UserInfo2> selectList = new ArrayList<UserInfo2>();
	private boolean selectionMode;
	private String activityId;
	private String status;

	protected void initData() {
		activityId = getIntent().getStringExtra("activityId");
		requestId = getIntent().getStringExtra("requestId");
		status = getIntent().getStringExtra("status");
		// Selection mode is on only when status is exactly "1". Any other value, or a missing
		// extra (null, which TextUtils.equals treats as unequal), hides the confirm button.
		if (TextUtils.equals(status, "1")) {
			selectionMode = true;
		} else {
			rightButton.setVisibility(View.GONE);
			selectionMode = false;
		}
		// selectionMode is fixed when the adapter is built, so it must be set before this line.
		adapter = new PartnerAdapter(this, selectList, selectionMode);
		listView.setAdapter(adapter);
		showLoading();
		onRetry();
	}

	@Override
	protected void onRetry() {
		ApiRequest api = new ApiRequest();
		api.addParam("pageNum", "" + pageNum);
		api.addParam("pageSize", "20");
		api.addParam("activity_id", activityId);
		api.addParam("request_id", requestId);
		api.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ActivityUrls.getSignupUserList(),
				new MyInviteListResponseCallback(this));
	}
}
