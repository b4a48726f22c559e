/*
 * Second step of building a square activity, where requirement rows are shown. initData takes the
 * event draft from the "CreateEvent" extra. It then posts a request with no parameters for the
 * requirement list to EventSquareNextResponseCallback. addOptionViews turns each entry of options
 * into one row inside listLayout. setupListeners gives the publish button, the back view and the
 * preview button a listener each.
 */
package com.fenvatix.newframe.event;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.BaseActivity;
import com.fenvatix.newframe.bean.CreateEventData;
import com.fenvatix.newframe.bean.KeyValueOption;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.net.response.ActivityUrls;

import java.util.ArrayList;
import java.util.List;

public class EventSquareNextActivity extends BaseActivity {
	/**
	 * addOptionViews reads this list, so it must be filled before that call.
	 */
	List<KeyValueOption> options = new ArrayList<KeyValueOption>();
	private LinearLayout listLayout;
	private Button publishButton;
	CreateEventData eventDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_square_next);
		initViews();
		// setupListeners needs publishButton, which initViews looks up, so the order matters.
		setupListeners();
		initData();
	}

	protected void initViews() {
		middleButton.setText("添加需求");
		middleButton.setVisibility(View.VISIBLE);
		listLayout = (LinearLayout) findViewById(R.id.lv);
		publishButton = (Button) findViewById(R.id.bt_publish);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("预览");

	}

	protected void initData() {
		eventDetail = (CreateEventData) getIntent().getSerializableExtra(
				"CreateEvent");
		showLoading();
		ApiRequest api = new ApiRequest();
		api.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				ActivityUrls.getSquareRequestList(),
				new EventSquareNextResponseCallback(this));
	}

	protected void setupListeners() {
		publishButton.setOnClickListener(new EventSquareNextSubmitListener(
				this));
		setLeftView(R.layout.fh41_backbutton, new EventSquareNextBackListener(
				this));
		rightButton
				.setOnClickListener(new EventSquarePreviewListener(this));
	}

	/**
	 * Rows are appended without clearing listLayout, so calling this twice shows every option
	 * twice.
	 */
	final void addOptionViews() {
		for (KeyValueOption option : options) {
			addOptionView(option);
		}
	}

	private void addOptionView(final KeyValueOption option) {
		// Inflated with no parent, so the layout_ attributes on the row's root view are not
		// applied when it is added.
		View view = inflater.inflate(R.layout.item_require, null);
		TextView titleText = (TextView) view.findViewById(R.id.tv_title);
		EditText valueText = (EditText) view.findViewById(R.id.et_extra);
		Button clearButton = (Button) view.findViewById(R.id.bt_clear);
		RelativeLayout bottomLayout = (RelativeLayout) view
				.findViewById(R.id.ll_bottom);
		ImageView isFreeButton = (ImageView) view.findViewById(R.id.is_free);
		titleText.setText(option.value);
		// Each listener is handed this row's option and the row's own views, so none of them has
		// to look these up later.
		isFreeButton.setOnClickListener(new EventSquareRequestToggleListener(
				this, option, isFreeButton));
		clearButton
				.setOnClickListener(new EventSquareRequestClearListener(this,
						valueText, option));
		valueText.addTextChangedListener(new EventSquareRequestTextWatcher(
				this, option));
		view.setOnClickListener(new EventSquareRequestExpandListener(this,
				option, valueText, bottomLayout));
		listLayout.addView(view);
	}

}
