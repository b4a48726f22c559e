/*
 * Square detail screen where the list items and the bottom button get their own listeners. The
 * data comes from the promoter detail URL, and bindEventData hides controls according to the
 * activity's status.
 */
package com.fenvatix.newframe.event;

import android.view.View;

import com.fenvatix.newframe.adapter.ToggleVisibilityAdapter;
import com.fenvatix.newframe.bean.ActivitySquareDetail;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.net.response.ActivityUrls;

public class MyStartEventSquareDetailActivity extends
		BaseEventSquareDetailActivity {
	@Override
	protected void setupListeners() {
		super.setupListeners();
		listView.setOnItemClickListener(new MyStartDetailItemClickListener(
				this));
		signUpButton.setOnClickListener(new MyStartDetailInviteListener(this));
	}

	@Override
	protected void readIntent() {
		super.readIntent();
		adapter = new ToggleVisibilityAdapter(this, members);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onRetry() {
		showLoading();
		ApiRequest api = new ApiRequest();
		api.addParam("id", eventId);
		api.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				ActivityUrls.getPromoterActivityInfo(),
				new EventSquareDetailCallback(this));
	}

	@Override
	protected void bindEventData(ActivitySquareDetail data) {
		super.bindEventData(data);
		// signUpButton stays only for status "1" and rightImage only for "2", so at most one of
		// them is left as the base set it. status must be non-null, because equals is called on
		// it.
		if (!data.detail.status.equals("1")) {
			signUpButton.setVisibility(View.GONE);
		}
		if (!data.detail.status.equals("2")) {
			rightImage.setVisibility(View.GONE);
		}
	};
}
