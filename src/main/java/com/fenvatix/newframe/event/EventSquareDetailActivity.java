/*
 * Detail screen for a square activity with a sign-up button, built on the hooks of
 * BaseEventSquareDetailActivity. It registers with ActivityStack in onCreate and leaves it in
 * onDestroy. onRetry loads the detail by id. Once the data is bound, the bottom button switches
 * from sign-up to a phone call if any request is already signed up.
 */
package com.fenvatix.newframe.event;

import android.os.Bundle;
import android.view.View;

import com.fenvatix.newframe.adapter.ListItemAdapter;
import com.fenvatix.newframe.bean.ActivityRequest;
import com.fenvatix.newframe.bean.ActivitySquareDetail;
import com.fenvatix.newframe.common.ActivityStack;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.net.response.ActivityUrls;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class EventSquareDetailActivity extends BaseEventSquareDetailActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "PartyDetails");
		ActivityStack.getInstance().pushActivity(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
		signUpButton.setText("我要报名");
	}

	@Override
	protected void setupListeners() {
		super.setupListeners();
		signUpButton.setOnClickListener(new EventSquareDetailJoinListener(this));
		rightImage.setVisibility(View.GONE);
	}

	@Override
	protected void readIntent() {
		super.readIntent();
		adapter = new ListItemAdapter(this, members);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onRetry() {
		showLoading();
		ApiRequest api = new ApiRequest();
		api.addParam("id", eventId);
		api.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ActivityUrls.getSquareActivityInfo(),
				new EventSquareDetailResponseCallback(this));
	}

	@Override
	protected void bindEventData(ActivitySquareDetail data) {
		super.bindEventData(data);
		List<ActivityRequest> requests = data.detail.requests;
		// Only the first signed-up request matters: break ends the scan, so the listener is
		// replaced once. If no request is signed up, the sign-up listener from setupListeners
		// stays. requests must be non-null, or the loop throws.
		for (ActivityRequest request : requests) {
			// 已报名时改为电话联系
			if (request.isSignup) {
				adapter.hideSignupButton();
				signUpButton.setText("电话联系");
				signUpButton
						.setOnClickListener(new EventSquareDetailCallPhoneListener(
								this, data));
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().popActivity(this);
	}
}
