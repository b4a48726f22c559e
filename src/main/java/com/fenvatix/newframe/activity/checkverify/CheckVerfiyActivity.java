/*
 * Hosts the form for binding a phone number: fields for the phone, verify code, password and
 * confirmation, plus a get-code button and a next button. start passes the isFirst flag. onCreate
 * wraps the layout in a title bar, finds the views, attaches NextButtonListener and
 * GetVerifyListener, then reads the intent extras. The package-visible fields, such as handler,
 * pendingPhone and pendingVerifyCode, are open to the helper classes that receive this activity.
 */
package com.fenvatix.newframe.activity.checkverify;

import android.content.Context;
import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.common.widget.TitleBarView;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.dialog.LoadingDialog;

import java.util.HashMap;

public class CheckVerfiyActivity extends MyFragmentActivity {

	private TitleBarView titleBar;
	EditText phoneEditText;
	EditText verifyCodeEditText;
	EditText passwordEditText;
	EditText confirmPasswordEditText;
	Button getVerifyButton;
	private Button nextButton;
	CheckVerfiyActivity activity;
	/**
	 * Created with the field initializers, so it exists before onCreate runs.
	 */
	Handler handler = new VerifyHandler(this);
	private HashMap<String, String> extraParams;
	boolean isFirst;
	LoadingDialog loadingDialog;
	String pendingVerifyCode;
	String pendingPhone;

	public static void start(Context context, boolean isFirst) {
		Intent i = new Intent(context, CheckVerfiyActivity.class);
		i.putExtra("isFirst", isFirst);
		context.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called before TitleBarView adds any content, because Android requires window features to
		// be requested before the content view exists.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;

		Intent intent = getIntent();
		if (intent != null) {
			// The flag defaults to false when the extra is missing; readIntentExtras reads it
			// again later.
			isFirst = intent.getBooleanExtra("isFirst", false);
		}
		loadingDialog = new LoadingDialog(this, R.style.MyDialogStyle);
		titleBar = TitleBarView.create(this, getLayoutInflater(), null);
		titleBar.setContentLayout(R.layout.activity_checkverify);
		titleBar.setTitle("\u7ed1\u5b9a\u624b\u673a\u53f7");
		titleBar.setBackListener(new TitleBarBackListener(this));
		initViews();

		initListeners();
		readIntentExtras();
	}

	protected void initViews() {
		nextButton = (Button) findViewById(R.id.bt_next);
		getVerifyButton = (Button) findViewById(R.id.bt_getverify);
		phoneEditText = (EditText) findViewById(R.id.et_phonenum);
		verifyCodeEditText = (EditText) findViewById(R.id.et_verifynum);
		passwordEditText = (EditText) findViewById(R.id.et_psw);
		confirmPasswordEditText = (EditText) findViewById(R.id.et_pswconfirm);
	}

	protected void initListeners() {
		nextButton.setOnClickListener(new NextButtonListener(this));
		getVerifyButton.setOnClickListener(new GetVerifyListener(this));
	}

	protected void readIntentExtras() {
		Intent intent = getIntent();
		isFirst = intent.getBooleanExtra("isFirst", false);
		// The "hash" extra is optional; when it is absent, extraParams stays null.
		extraParams = (HashMap<String, String>) intent
				.getSerializableExtra("hash");
	}

	@Override
	public void onReleaseSource() {

	}

	// 倒计时
	final void startCountdown() {
		// Disabling the button first stops a second tap from starting another CountdownThread
		// while one runs; this method never re-enables it.
		getVerifyButton.setEnabled(false);
		new CountdownThread(this).start();
	}
}
