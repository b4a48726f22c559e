/*
 * First step of creating an event: a form for theme, age range, times, phone, location and
 * profile. onCreate finds the views, attaches the back, time-picker and next listeners, runs the
 * readIntent hook, then registers with ActivityStack, which onDestroy undoes. The start and end
 * time views open a picker seeded with the current time through showDateTimePicker. The String
 * fields are not written in this class.
 */
package com.fenvatix.newframe.event;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.BaseActivity;
import com.fenvatix.newframe.common.ActivityStack;
import com.fenvatix.newframe.common.DateTimePickerDialog;

import java.util.Calendar;

public class StartEventActivity extends BaseActivity {
	EditText themeEdit;
	private TextView ageGroupView;
	TextView startTimeView;
	TextView limitTimeView;
	EditText phoneEdit;
	EditText locationEdit;
	EditText profileEdit;
	String theme;
	String phone;
	String location;
	EditText minAgeEdit;
	EditText maxAgeEdit;
	String minAge;
	String maxAge;
	String profile;
	String startTime;
	String endTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_startevent);
		initViews();
		// setupListeners must follow initViews, since it attaches listeners to nextButton and the
		// time views found there.
		setupListeners();
		readIntent();
		ActivityStack.getInstance().pushActivity(this);
	}

	protected void initViews() {
		middleButton.setText("发布活动");
		middleButton.setVisibility(View.VISIBLE);
		themeEdit = (EditText) findViewById(R.id.et_theme);
		ageGroupView = (TextView) findViewById(R.id.tv_agegroup);
		startTimeView = (TextView) findViewById(R.id.tv_starttime);
		limitTimeView = (TextView) findViewById(R.id.tv_limittime);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		locationEdit = (EditText) findViewById(R.id.et_loc);
		profileEdit = (EditText) findViewById(R.id.et_profile);
		nextButton = (Button) findViewById(R.id.bt_next);
		minAgeEdit = (EditText) findViewById(R.id.et_minage);
		maxAgeEdit = (EditText) findViewById(R.id.et_maxage);
	}

	/**
	 * Empty here; because it is protected, a subclass may override it to prefill the form.
	 */
	protected void readIntent() {
	}

	protected void setupListeners() {
		setLeftView(R.layout.fh41_backbutton, new ExitConfirmClickListener(
				this));
		startTimeView.setOnClickListener(new StartTimePickListener(this));
		limitTimeView.setOnClickListener(new EndTimePickListener(this));
		nextButton.setOnClickListener(new CreateEventSubmitListener(this));

	}

	void showDateTimePicker(TextView view) {
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, hence the +1. No field is zero-padded, so a time of 9:05
		// appears as 9:5.
		String date = calendar.get(Calendar.YEAR) + "年"
				+ (calendar.get(Calendar.MONTH) + 1) + "月"
				+ calendar.get(Calendar.DAY_OF_MONTH) + "日 "
				+ calendar.get(Calendar.HOUR_OF_DAY) + ":"
				+ calendar.get(Calendar.MINUTE);
		new DateTimePickerDialog(this, date).showDialog(view);
	}

	private Button nextButton;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().popActivity(this);
	}
}
