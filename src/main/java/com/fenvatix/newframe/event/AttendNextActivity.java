/*
 * Shows the sign-up form for an event. onCreate inflates the layout, binds the input and text
 * views, attaches the back and submit listeners, then reads the square id and the chosen request
 * ids and names from the launching intent. The inputs and ids are package-visible, so other
 * classes in this package, such as the listeners built with this activity, can read them.
 */
package com.fenvatix.newframe.event;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.BaseActivity;

public class AttendNextActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attendnext);
		initViews();
		setupListeners();
		// readIntent must run after initViews, because it writes into requireText.
		readIntent();
	}
	protected void initViews() {
		middleButton.setText("报名");
		middleButton.setVisibility(View.VISIBLE);
		contactInput = (EditText) findViewById(R.id.et_contact);
		mobileInput = (EditText) findViewById(R.id.et_mobile);
		messageInput = (EditText) findViewById(R.id.et_message);
		requireText = (TextView) findViewById(R.id.tv_selected_require);
		submitButton = (Button) findViewById(R.id.bt_next);
	}
	
	protected void readIntent() {
		squareId = getIntent().getStringExtra("square_id");
		requestIds = getIntent().getStringExtra("request_ids");
		requestNames = getIntent().getStringExtra("request_names");
		// The layout text of requireText is used as a format string, with requestNames filling its
		// specifier, so that text must hold one.
		requireText.setText(String.format(requireText.getText().toString(),  requestNames));
		Log.i(BASE_KEY, "request_ids = " + requestIds);
	}
	
	protected void setupListeners() {
		setLeftView(R.layout.fh41_backbutton,  new AttendNextFinishClickListener(this));
		submitButton.setOnClickListener(new AttendSubmitListener(this));
	}
	
	EditText contactInput;
	EditText mobileInput;
	EditText messageInput;
	
	private TextView requireText;
	private Button submitButton;
		
	String squareId;
	String requestIds;
	private String requestNames;
}
