/*
 * Previews a square activity draft from the "event_square_detail" extra instead of loading it from
 * the server; onRetry is left empty.
 */
package com.fenvatix.newframe.event;

import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter.HideViewAdapter;
import com.fenvatix.newframe.bean.CreateEventData;

public class PreviewEventSquareDetailActivity extends
		BaseEventSquareDetailActivity {
	private CreateEventData eventData;

	@Override
	protected void readIntent() {
		signUpButton.setVisibility(View.GONE);
		eventData = (CreateEventData) getIntent().getSerializableExtra(
				"event_square_detail");
		findViewById(R.id.ll_sponser).setVisibility(View.GONE);// 赞助商布局隐藏
		titleText.setText(eventData.theme);
		startTimeText.setText(eventData.startTime);
		endTimeText.setText(eventData.endTime);
		addressText.setText(eventData.location);
		ageText.setText(eventData.minAge + "-" + eventData.maxAge);
		introText.setText(eventData.profile);
		members = eventData.requests;
		adapter = new HideViewAdapter(this, members);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onRetry() {
	}

	@Override
	protected void setupListeners() {
		super.setupListeners();
		rightImage.setVisibility(View.GONE);
	}
}
