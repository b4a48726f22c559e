/*
 * Shows an event detail screen. onCreate binds the views, wires the share, back and guide
 * listeners, and reads the event id from the "id" extra. It then calls onRetry. bindEventData
 * stores an ActivitySquareDetail, copies its fields into the text views and appends its requests
 * to members, the list the adapter shows.
 */
package com.fenvatix.newframe.event;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.BaseActivity;
import com.fenvatix.newframe.adapter.EventSquareDetailAdapter;
import com.fenvatix.newframe.bean.ActivityRequest;
import com.fenvatix.newframe.bean.ActivitySquareDetail;
import com.fenvatix.newframe.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class BaseEventSquareDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mystartevent);
		initViews();
		setupListeners();
		readIntent();
		// onRetry runs after readIntent, so eventId is already set when it runs.
		onRetry();
	}
	
	protected void initViews() {
		middleButton.setText("详情");
		middleButton.setVisibility(View.VISIBLE);
		
		nameText = (TextView) findViewById(R.id.fh55_event_square_detail_name);
		titleText = (TextView) findViewById(R.id.fh55_event_square_detail_title);
		ageText = (TextView) findViewById(R.id.fh55_event_square_detail_suitable_age);
		startTimeText = (TextView) findViewById(R.id.fh55_event_square_detail_start_time);
		endTimeText = (TextView) findViewById(R.id.fh55_event_square_detail_endtime);
		phoneText = (TextView) findViewById(R.id.et_phone);
		addressText = (TextView) findViewById(R.id.fh55_event_square_detail_address);
		introText = (TextView) findViewById(R.id.fh55_event_square_detail_introduce);
		guideLayout = (LinearLayout) findViewById(R.id.ll_guide);
		signUpButton = (Button) findViewById(R.id.bt_next);
		guideText = (TextView) findViewById(R.id.tv_guide);
		listView = (ListViewForScrollView) findViewById(R.id.lv);
	}
	
	protected void readIntent() {
		eventId = getIntent().getStringExtra("id");
	}
	
	protected void setupListeners() {
		setRightView(R.layout.fh41_sharebutton,  new ShareClickListener(this));
		// Tapping the guide row runs ToggleVisibilityClickListener, which is built with this
		// activity.
		guideLayout.setOnClickListener(new ToggleVisibilityClickListener(this));
		setLeftView(R.layout.fh41_backbutton,  new BackClickListener(this));
	}
	
	protected void bindEventData(ActivitySquareDetail data) {
		// eventData is stored even when detail is null, in which case no view is updated.
		this.eventData = data;
		if(data.detail != null) {
			introText.setText(data.detail.introduce);
			titleText.setText(data.detail.topic);
			// The age range is shown as min-max: minAge 3 and maxAge 6 display "3-6".
			ageText.setText(data.detail.minAge + "-" + data.detail.maxAge);
			startTimeText.setText(data.detail.startTime);
			// The end-time view shows the sign-up deadline from signupEndTime.
			endTimeText.setText(data.detail.signupEndTime);
			addressText.setText("地址:" + data.detail.address);
			nameText.setText(data.detail.sponsor);
			
			// Members are appended, so each bind adds them again. The adapter must already exist,
			// and detail.requests must not be null.
			members.addAll(data.detail.requests);
			adapter.notifyDataSetChanged();
		}
	}
	
	protected ListViewForScrollView listView;
	protected EventSquareDetailAdapter adapter;
	protected String eventId;
	protected ShareInfoData shareInfo;
	protected ActivitySquareDetail eventData;
	/**
	 * Starts as an empty list so addAll in bindEventData works before any data arrives.
	 */
	protected List<ActivityRequest> members = new ArrayList<ActivityRequest>();
	
	protected TextView nameText;
	protected TextView ageText;
	protected TextView titleText;
	protected TextView phoneText;
	protected TextView addressText;
	protected TextView introText;
	protected TextView startTimeText;
	protected TextView endTimeText;
	protected Button signUpButton;
	
	private LinearLayout guideLayout;
	TextView guideText;
}
