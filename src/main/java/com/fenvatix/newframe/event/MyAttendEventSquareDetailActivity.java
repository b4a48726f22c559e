/*
 * Variant of the square detail screen whose bottom button reads as a phone contact and is wired to
 * MyAttendCallPhoneListener, with the right image hidden. onRetry loads the same detail URL as the
 * sign-up screen but hands the reply to MyAttendDetailResponseCallback.
 */
package com.fenvatix.newframe.event;

import android.view.View;

import com.fenvatix.newframe.adapter.HideViewAdapter;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.net.response.ActivityUrls;

public class MyAttendEventSquareDetailActivity extends
		BaseEventSquareDetailActivity {
	String mobile;
	String guide;

	@Override
	protected void initViews() {
		super.initViews();
		signUpButton.setText("电话联系");
	}

	@Override
	protected void readIntent() {
		super.readIntent();
		adapter = new HideViewAdapter(this, members);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onRetry() {
		showLoading();
		ApiRequest api = new ApiRequest();
		api.addParam("id", eventId);
		api.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ActivityUrls.getSquareActivityInfo(),
				new MyAttendDetailResponseCallback(this));
	}

	@Override
	protected void setupListeners() {
		super.setupListeners();
		signUpButton.setOnClickListener(new MyAttendCallPhoneListener(this));
		rightImage.setVisibility(View.GONE);
	}
}
