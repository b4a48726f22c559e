/*
 * Collects a phone number, an SMS code and a password entered twice to bind a mobile number.
 * onCreate builds the title bar, finds the inputs and attaches two listeners:
 * VerifyCodeClickListener requests a code and starts a countdown on the code button, while
 * SubmitClickListener validates the fields and posts the bind. The listeners and CountdownHandler
 * read and write this activity's package-private fields directly, and the shared loadingDialog is
 * shown around each request.
 */
package com.fenvatix.newframe.checkverify;

import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.dialog.LoadingDialog;
import com.obvivo.PageFrame;

import java.util.HashMap;

public class CheckVerfiyActivity extends MyFragmentActivity {

	private PageFrame titleBar;
	private Button nextButton;
	Button getVerifyButton;
	EditText phoneEdit;
	EditText verifyCodeEdit;
	EditText passwordEdit;
	EditText passwordConfirmEdit;
	/**
	 * Filled by SubmitClickListener from the two password fields on each submit.
	 */
	String password;
	String passwordConfirm;
	private HashMap<String, String> hashData;
	private boolean isFirst;
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingDialog = new LoadingDialog(this, R.style.MyDialogStyle);

		titleBar = PageFrame.create(this, getLayoutInflater(), null);
		titleBar.showContentById(R.layout.activity_checkverify);
		titleBar.setCenterTitleText("绑定手机号");
		titleBar.setLeftBackButton(new CloseClickListener(this));

		bindViews();
		setClickListeners();
		readIntentExtras();
	}

	protected void bindViews() {
		nextButton = (Button) findViewById(R.id.bt_next);
		getVerifyButton = (Button) findViewById(R.id.bt_getverify);
		phoneEdit = (EditText) findViewById(R.id.et_phonenum);
		verifyCodeEdit = (EditText) findViewById(R.id.et_verifynum);
		passwordEdit = (EditText) findViewById(R.id.et_psw);
		passwordConfirmEdit = (EditText) findViewById(R.id.et_pswconfirm);
	}

	protected void setClickListeners() {
		nextButton.setOnClickListener(new SubmitClickListener(this));
		getVerifyButton.setOnClickListener(new VerifyCodeClickListener(this));
	}

	protected void readIntentExtras() {
		Intent intent = getIntent();
		// isFirst defaults to false when the extra is absent.
		isFirst = intent.getBooleanExtra("isFirst", false);
		hashData = (HashMap<String, String>) intent.getSerializableExtra("hash");
	}

	@Override
	public void onReleaseSource() {
	}

	/**
	 * Disables the code button first so it cannot be tapped again mid-countdown; CountdownHandler
	 * re-enables it on 0.
	 */
	final void startCountdown() {
		getVerifyButton.setEnabled(false);
		new CountdownThread(this).start();
	}

	Handler countdownHandler = new CountdownHandler(this);
}
