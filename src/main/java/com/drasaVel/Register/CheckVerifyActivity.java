/*
 * Runs the phone-verification page for three flows chosen by the Type extra: registration,
 * password reset and phone change. The send button runs SendCodeTask in a background job, and the
 * confirm button validates the form and runs VerifyCodeTask. Both requests reply to timerHandler,
 * a CheckVerifyHandler that also drives the resend countdown and, on success, calls submitPassword
 * or returnResult. Fields such as type, phoneNumber, verifyCode, netRequest and backgroundJob are
 * shared with those helper classes, so phoneNumber and verifyCode must be set before a task runs.
 */
package com.drasaVel.Register;

import android.support.v4.app.FragmentTransaction;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;
import com.fenvatix.login.LoginCompleteInfoFragment;
import com.fenvatix.net.NetResponseHelp.UserNetHandler;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.response.BaseUrls;
import com.fenvatix.util.input.KeyboardUtils;
import com.drasaVel.appinfo.RequestSigner;
import com.drasaVel.appinfo.SettingStore;
import com.sylaVia.KJSContentShowActivity;
import com.obvivo.PageFrame;

public class CheckVerifyActivity extends MyFragmentActivity{
	// 注册-10 忘记密码-20 修改电话-30
	int type;
	private PageFrame pageHolder;
	
	UserNetHandler netHelp;
	NetTask netRequest;
	
	private EditText phoneEdit,verifyEdit,passwordEdit,confirmEdit;
	private View verifyGroup,phoneGroup;
	private CheckBox agreementBox;
	TextView sendButton;
	boolean isTeacher;
	String phoneNumber,verifyCode;
	
	public final String className="com.drasaVel.Register.RegisterActivity";
	
	/**
	 * Opens the page for any flow; NEW_TASK lets a non-Activity context start it, and since no
	 * resultCode extra is put, returnResult only finishes.
	 */
	public static void start(Context context,int type)
	{
		Intent intent=new Intent(context,CheckVerifyActivity.class);
		intent.putExtra("Type", type);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
	
	private int resultCode=-1;
	/**
	 * Always opens the phone-change flow (type 30); resultCode must be above 0 for returnResult to
	 * report the number, e.g. 5 is sent back while 0 or -1 only closes the page.
	 */
	public static void startForResult(Activity activity,int requestCode,int resultCode)
	{
		Intent intent=new Intent(activity,CheckVerifyActivity.class);
		intent.putExtra("Type", 30);
		intent.putExtra("resultCode", resultCode);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(R.anim.roll_up, R.anim.still_when_up);
	}
	
	final void returnResult()
	{
		if(resultCode>0){
			Intent intent=new Intent();
			intent.putExtra("phoneNume", phoneNumber);
			setResult(resultCode, intent);
			overridePendingTransition(R.anim.still_when_down, R.anim.roll_down);
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent=getIntent();
		if(intent!=null)
		{
			// A missing Type extra falls back to registration; a missing resultCode keeps -1.
			type=intent.getIntExtra("Type", 10);
			resultCode=intent.getIntExtra("resultCode", -1);
		}
		
		String role=RequestSigner.getLoginInfo().getUserRole();
		Log.i("zhl", "---------role = "+role);
		// Role "3" marks a teacher, who skips the code and password checks in verifyAndNext and,
		// outside type 20, never sees the code input.
		if(TextUtils.equals(role, "3"))isTeacher=true;
		
		pageHolder=PageFrame.create(this,getLayoutInflater(),null);
		pageHolder.showContentById(R.layout.register_layout);
		
		switch(type)
		{
		case 10://注册
			pageHolder.setCenterTitleRes(R.string.login_login_register);
			isRegister=true;
			break;

		case 20://忘记密码
			pageHolder.setCenterTitleRes(R.string.login_find_password);
			
			View agreementView=pageHolder.getContentGroupView().findViewById(R.id.service_agreement_layout);
			agreementView.setVisibility(View.GONE);
			isRegister=false;
			break;

		case 30://修改电话
			pageHolder.setCenterTitleRes(R.string.fh30_wode_changephone);
			View _view=pageHolder.getContentGroupView().findViewById(R.id.all_password_layout);
			_view.setVisibility(View.GONE);
			_view=pageHolder.getContentGroupView().findViewById(R.id.service_agreement_layout);
			_view.setVisibility(View.GONE);
			break;
			
		default:
			finish();
			break;
		}
		
		pageHolder.setLeftBackButton(new FinishClickListener(this));
		
		bindViews();
		
		netHelp=new UserNetHandler(this);
	}
	
	private boolean isRegister;

	@Override
	public void onReleaseSource() {
		if(backgroundJob!=null)
		{
			backgroundJob.stop();
			backgroundJob=null;
		}
		
		if(netRequest!=null)
		{
			netRequest.cancel();
			netRequest=null;
		}
	}
	
	/**
	 * Message what value for a countdown tick; CheckVerifyHandler tests the same literal -100
	 * before treating a message as a network reply.
	 */
	private final int tickMessage=-100;
	
	Handler timerHandler=new CheckVerifyHandler(this);

	private final int countdownSeconds=60;
	
	Handler handler=new CheckVerifyHandler2(this);
	
	int countdown;//60s
	/**
	 * Shows the current value, then decrements it and schedules the next tick one second later;
	 * starting from 60 the button shows 60 down to 0, and the tick after 0 finds -1 and restores
	 * the clickable send button about 61 seconds after the code was sent.
	 */
	final void updateCountdown()
	{
		if(countdown<0)
		{
			sendButton.setClickable(true);
			sendButton.setBackgroundResource(R.drawable.button_round_bg);
			sendButton.setText(R.string.register_send_Verify);
		}
		else
		{
			sendButton.setBackgroundResource(R.drawable.button_round_bg_aaaaaa);
			
			timerHandler.sendEmptyMessageDelayed(tickMessage, 1000);
			String string = String.format(getResources().getString(R.string.student_seconddes), countdown--);
			sendButton.setText(string);
		}
	}
	
	private void bindViews()
	{
		View contentView=pageHolder.getContentGroupView();
		
		phoneGroup=contentView.findViewById(R.id.register_input_phone_group);
		
		phoneEdit=(EditText) phoneGroup.findViewById(R.id.register_input_phone);
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		
		passwordEdit=(EditText)findViewById(R.id.please_input_password);
		confirmEdit=(EditText)findViewById(R.id.please_confirm_password);
		
		agreementBox=(CheckBox)findViewById(R.id.check_progect_agreement);
		
		sendButton=(TextView)contentView.findViewById(R.id.register_send_Verify);
		// The send button starts disabled and grey; PhoneTextWatcher, attached above, enables it
		// once the number is valid.
		sendButton.setBackgroundResource(R.drawable.button_round_bg_aaaaaa);
		sendButton.setClickable(false);
		// The reset flow prefills the stored username; because the watcher is already attached,
		// setting the text enables the send button when that value is a valid mobile number.
		if(type==20){
			//忘记密码
			String phone=SettingStore.getInstance().getUsername();
			phoneEdit.setTextKeepState(phone);
			phoneEdit.setSelection(phoneEdit.length());
			
			passwordEdit.setHint(R.string.please_input_updata_password);
			confirmEdit.setHint(R.string.please_confirm_updata_password);
		}

		verifyEdit=(EditText) contentView.findViewById(R.id.register_input_Verify);
		
		verifyGroup=contentView.findViewById(R.id.register_input_Verify_group);
		if(isTeacher && type!=20){
			sendButton.setVisibility(View.GONE);
			verifyGroup.setVisibility(View.GONE);
		}
		
		View agreementDetailButton=findViewById(R.id.progect_agreement);
		
		View confirmButton=contentView.findViewById(R.id.register_confirm);
		
		CheckVerifyClickListener listener=new CheckVerifyClickListener(this, agreementDetailButton, confirmButton);
		sendButton.setOnClickListener(listener);
		agreementDetailButton.setOnClickListener(listener);
		confirmButton.setOnClickListener(listener);
	}
	
	final void openAgreement()
	{
		KJSContentShowActivity.launchH5(this, BaseUrls.agreementUrl(), getString(R.string.fh50_register_page_title));
	}

	/**
	 * Rechecks the number on click and stores it in phoneNumber, which SendCodeTask reads; the
	 * button greys at once while the request is pending.
	 */
	final void sendVerifyCode() {
		phoneNumber = phoneEdit.getText().toString();
		boolean _cehck = KeyboardUtils.isMobileNumber(phoneNumber);
		if (!_cehck) {
			showToast("手机号码输入有误!");
			return;
		}

		sendButton.setBackgroundResource(R.drawable.button_round_bg_aaaaaa);
		startJob(new SendCodeTask(this), "正在获取验证码...");
	}
	
	/**
	 * Validates the form, then starts VerifyCodeTask; the password is checked here only for types
	 * 10 and 20 and is submitted later by submitPassword once the server accepts the code.
	 */
	final void verifyAndNext()
	{
		phoneNumber=phoneEdit.getText().toString();
		if(!isTeacher){
			boolean _cehck = KeyboardUtils.isMobileNumber(phoneNumber);
			if(!_cehck){
				showToast("手机号码输入有误!");
				return;
			}
			
			String code=verifyEdit.getText().toString();
			if(TextUtils.isEmpty(code)){
				showToast("请输入验证码");
				KeyboardUtils.highlightView(verifyGroup);
				return;
			}
			// The code must be exactly six characters matching the pattern: 123456 passes, 12345
			// fails on length and 12a456 fails the pattern.
			if (!code.matches("\\d+\\.{0,1}\\d*")||code.length()!=6) {
				showToast("请正确输入验证码");
				return;
			}
			this.verifyCode=code;
			
			if(type!=30){
				String password = passwordEdit.getText().toString();
				String passwordConfirm = confirmEdit.getText().toString();
	
				if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordConfirm)) {
					showToast("密码不能为空!");
					return;
				}
	
				if (!password.equals(passwordConfirm)) {
					showToast("两个密码不一致!");
					return;
				}
				// Rules in order: nonempty, equal, not only digits or only letters, at least 8
				// long; abcd1234 passes, 12345678 fails as all digits and ab12 fails on length.
				if(password.matches("[0-9]*")||password.matches("[a-zA-Z]*")){
					showToast("密码不能设置为纯数字或者纯字母");
					return;
				}
				if(password.length()<8){
					showToast("密码长度不能少于8位");
					return;
				}
			}
		}
		
		// phoneNumber was read from this same field above, so the two normally match; if they
		// differ the field is reset to phoneNumber rather than the other way round.
		String phone=phoneEdit.getText().toString();
		if(TextUtils.isEmpty(phone)){
			KeyboardUtils.highlightView(phoneGroup);
			return;
		}
		
		if(phoneNumber!=null&&!phoneNumber.equals(phone))
		{
			phoneEdit.setTextKeepState(phoneNumber);
		}
		else
		{
			phoneNumber=phone;
		}
		
		
		// Type 30 checks the code with setUserMobile, which answers with what 315. Other types
		// use checkVerifyNum, which answers with what 20.
		startJob(new VerifyCodeTask(this), "正在检查验证码...");
	}


	/**
	 * Called by CheckVerifyHandler when checkVerifyNum accepts the code; it reads and checks the
	 * fields again, so edits made while the code was being checked are validated too.
	 */
	final void submitPassword() {
		String password = passwordEdit.getText().toString();
		String passwordConfirm = confirmEdit.getText().toString();

		if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordConfirm)) {
			showToast("密码不能为空!");
			return;
		}

		if (!password.equals(passwordConfirm)) {
			showToast("两个密码不一致!");
			return;
		}
		
		if(password.matches("[0-9]*")||password.matches("[a-zA-Z]*")){
			showToast("密码不能设置为纯数字或者纯字母");
			return;
		}
		
		if(password.length()<8){
			showToast("密码长度不能少于8位");
			return;
		}
		
		Runnable job =null;

		// Only registration needs the agreement box; types 10 and 20 each get their own submit
		// job.
		if (type == 10) {
			if (!agreementBox.isChecked()) {
				showToast("亲：您没有接受我们的条款!");
				return;
			}
			job=new CheckVerifyStartJob(this, password);
		}
		else if(type==20)
		{
			job=new CheckVerifyResendJob(this, password);
		}
		startJob(job,"正在获取数据...");
	}
	
	/**
	 * Adds a LoginCompleteInfoFragment over the whole content area and puts it on the back stack,
	 * so Back removes it and returns to this page.
	 */
	final void showContentFragment()
	{
		FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
		fragmentTransaction.add(android.R.id.content, LoginCompleteInfoFragment.newInstance(null, true,true));
		fragmentTransaction.addToBackStack("");
		fragmentTransaction.commit();
	}
	
	
	MyBaseUtils.StopBackgroundJob backgroundJob;
	
	/**
	 * Wraps the task with its progress message in a CheckVerifyJob; the returned handle is kept so
	 * onReleaseSource or the next reply can stop it.
	 */
	private void startJob(Runnable task,String message)
	{
		CheckVerifyJob job=new CheckVerifyJob(this, message, task);
		backgroundJob=MyBaseUtils.startBackgroundJob(this,job );
	}
}
