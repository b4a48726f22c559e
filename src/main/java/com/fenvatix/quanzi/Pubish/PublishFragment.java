/*
 * Builds the form for publishing an activity post to a group: subject, content, number of persons,
 * an optional deadline picked from a calendar, a grid of valid distances and, for one distance, a
 * city. submit checks the fields in order, fills requestParams and runs a RequestRunnable as a
 * background job behind a progress dialog. The handler field is a PublishFragmentHandler that
 * reacts to result messages. The group id lives on the hosting PublishActivity. The city id is set
 * from a picker result, and GPS lookups are started with city observers.
 */
package com.fenvatix.quanzi.Pubish;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradatro.GridAdapter;
import com.db.fenvatix.CityBean;
import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.QuanziNetRequest;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.ui.Listview.MyGridView;
import com.fenvatix.util.input.KeyboardUtils;

import java.util.ArrayList;

public class PublishFragment extends MyFragment {
	public final String TAG = "com.fenvatix.quanzi.Pubish.PublishActivityFragment";
	private EditText subjectEdit, contentEdit, personsEdit;
	/**
	 * At most one job is kept, because runWithBackgroundJob cancels the previous job before
	 * starting a new one.
	 */
	private MyBaseUtils.StopBackgroundJob backgroundJob;
	private NetTask locationHelper;
	Handler handler = new PublishFragmentHandler(this);
	QuanziNetRequest publishRequest;
	QuanziNetRequest.VoicePostParam requestParams;
	TextView deadlineText;
	PublishActivity activity;
	/**
	 * Starts true; DistanceCheckedListener sets it from the radio choice.
	 */
	boolean allowDeadline = true;
	/**
	 * Its items are PhotoEntry objects: path holds the label and isAddButton marks the selected
	 * distance.
	 */
	GridAdapter distanceAdapter;

	public static PublishFragment newInstance() {
		return new PublishFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast fails if the hosting activity is anything other than a PublishActivity.
		activity = (PublishActivity) getActivity();
		publishRequest = new QuanziNetRequest(activity);
		requestParams = new QuanziNetRequest.VoicePostParam();
	}

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fh30_layout_publish_activitys,
				container, false);
		bindViews();
		return rootView;
	}

	private void bindViews() {
		subjectEdit = (EditText) rootView
				.findViewById(R.id.fh20_quanzi_fatie_subject);
		contentEdit = (EditText) rootView
				.findViewById(R.id.fh20_quanzi_fatie_content);
		personsEdit = (EditText) rootView
				.findViewById(R.id.fh30_quanzi_huodong_persons);
		RadioGroup radioGroup = (RadioGroup) rootView
				.findViewById(R.id.fh30_activity_radio_group);
		final View deadlineGroup = rootView
				.findViewById(R.id.fh30_activity_group);
		radioGroup
				.setOnCheckedChangeListener(new DistanceCheckedListener(this,
						deadlineGroup));
		// The deadline text sits inside the deadline row, so hiding the row also hides it.
		deadlineText = (TextView) deadlineGroup
				.findViewById(R.id.fh30_quanzi_activity_deadline);
		// Tapping the row opens the calendar, and the picked date is written into deadlineText.
		deadlineGroup.setOnClickListener(new SelectorOpenClickListener(this));
		setupDistanceGrid();
		rootView.findViewById(R.id.fh30_quanzi_fatie_submit)
				.setOnClickListener(new SubmitClickListener2(this));
	}

	private void setupDistanceGrid() {
		MyGridView distanceGrid = (MyGridView) rootView
				.findViewById(R.id.fh30_activity_valid_distance_group);
		String[] distances = activity.getResources().getStringArray(
				R.array.activity_valid_distance);
		ArrayList<BaseListItemData> distanceList = new ArrayList<BaseListItemData>();
		for (int i = 0; i < distances.length; i++) {
			String title = distances[i];
			PhotoEntry distanceEntry = new PhotoEntry();
			distanceEntry.path = title;
			// Only index 4, the fifth label of the string array, starts selected.
			distanceEntry.isAddButton = i == 4;
			distanceList.add(distanceEntry);
		}
		// The city row starts hidden to match the default selection at index 4, which is not the
		// city option at index 5.
		toggleCityVisible(false);
		GridAdapter.ItemListener distanceListener = new DistanceGridListener(this);
		distanceAdapter = new GridAdapter(distanceGrid, distanceListener);
		distanceGrid.setAdapter(distanceAdapter);
		distanceGrid.setClickable(true);
		distanceAdapter.setItems(distanceList);
	}

	void toggleCityVisible(boolean cityRequired) {
		final View cityGroup = rootView
				.findViewById(R.id.fh20_wode_editinfo_city_group);
		// The row is made visible and then hidden again when no city is needed. Otherwise it stays
		// shown, its label is filled from a GPS lookup, and tapping it opens the chooser. Each
		// call with true starts another lookup.
		cityGroup.setVisibility(View.VISIBLE);
		if (!cityRequired) {
			cityGroup.setVisibility(View.GONE);
		} else {
			TextView city = (TextView) rootView
					.findViewById(R.id.fh20_wode_editinfo_city);
			activity.getGps(new CityNameObserver(this, city));
			cityGroup.setOnClickListener(new SchoolChooseClickListener(this));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 200 with a city extra sets both the label and requestParams.cityId. The
		// request code is not checked.
		if (resultCode == 200 && data != null) {
			CityBean city = data.getParcelableExtra("city");
			if (city != null) {
				TextView cityName = (TextView) rootView
						.findViewById(R.id.fh20_wode_editinfo_city);
				cityName.setText(city.name);
				requestParams.cityId = city.id;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This GPS lookup runs on every activity creation, whether or not the city row is shown.
		activity.getGps(new CityIdObserver(this));
	}

	/**
	 * Checks the group, subject, content and deadline in that order. The first missing value ends
	 * the submit: either the group tip is shown or the empty field gets focus.
	 */
	final void submit() {
		KeyboardUtils.hideKeyboard(activity);
		if (TextUtils.isEmpty(activity.groupId)) {
			activity.showSelectGroupTip();
			return;
		}
		requestParams.groupId = activity.groupId;
		String subject = subjectEdit.getText().toString();
		if (TextUtils.isEmpty(subject)) {
			KeyboardUtils.requestInput(subjectEdit);
			return;
		}
		requestParams.title = subject;
		String content = contentEdit.getText().toString();
		if (TextUtils.isEmpty(content)) {
			KeyboardUtils.requestInput(contentEdit);
			return;
		}
		requestParams.content = content;
		String persons = personsEdit.getText().toString();
		// The persons field is sent as typed; an empty value does not block the submit.
		requestParams.persons = persons;
		if (allowDeadline) {
			View deadlineGroup = rootView
					.findViewById(R.id.fh30_activity_group);

			String deadline = deadlineText.getText().toString();
			if (TextUtils.isEmpty(deadline)) {
				KeyboardUtils.requestInput(deadlineGroup);
				return;
			}
			requestParams.deadline = deadline;
		} else {
			// With the deadline off, an empty string is sent instead of any earlier value.
			requestParams.deadline = "";
		}

		// send the index of the selected distance
		ArrayList<BaseListItemData> distanceList = distanceAdapter.items;
		// The first flagged entry wins; selecting the third option, for example, sends "2". If no
		// entry is flagged, distanceIndex keeps its earlier value.
		for (int i = 0; i < distanceList.size(); i++) {
			PhotoEntry entry = (PhotoEntry) distanceList.get(i);
			if (entry.isAddButton) {
				requestParams.distanceIndex = "" + i;
				break;
			}
		}
		// The request runs only after every check above has passed.
		runWithBackgroundJob(new RequestRunnable(this));
	}

	@Override
	public void onReleaseSource() {

	}

	/**
	 * Stops both the job and the location task and clears them, so a second call does nothing.
	 */
	final void cancelBackgroundJob() {
		if (backgroundJob != null) {
			backgroundJob.stop();
			backgroundJob = null;
		}
		if (locationHelper != null) {
			locationHelper.cancel();
			locationHelper = null;
		}
	}

	private void runWithBackgroundJob(Runnable runnable) {
		// Cancelling first keeps at most one job running. The provider supplies the dialog message
		// and the cancel listener.
		cancelBackgroundJob();
		backgroundJob = MyBaseUtils.startBackgroundJob(activity,
				new PublishJobProvider(this, runnable));
	}
}
