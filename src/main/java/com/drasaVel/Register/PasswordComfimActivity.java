/*
 * Collects a new password and submits it, either for registration or for a password update as
 * chosen by the isRegister extra. onCreate picks the layout and binds the matching widgets; the
 * submit button, through PasswordConfirmClickListener or PasswordConfirmSubmitListener, calls
 * submit, which validates the two fields and starts a PasswordConfirmStartJob or
 * PasswordConfirmResendJob in a background job. The fields verifyNum, netHelp, netRequest and
 * backgroundJob are package-visible so those helper classes can read and set them, and handler is
 * a PasswordConfirmHandler built with this activity.
 */
package com.drasaVel.Register;

import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;
import com.fenvatix.login.LoginCompleteInfoFragment;
import com.fenvatix.net.NetResponseHelp.UserNetHandler;
import com.fenvatix.net.http.NetTask;
import com.drasaVel.appinfo.RequestSigner;
import com.obvivo.PageFrame;

public class PasswordComfimActivity extends MyFragmentActivity{
	String verifyNum;
	
	UserNetHandler netHelp;
	NetTask netRequest;
	MyBaseUtils.StopBackgroundJob backgroundJob;
	
	
	private PageFrame pageHolder;
	private EditText passwordEdit,confirmEdit;
	private CheckBox agreementBox;
	
	public final String className="com.drasaVel.Register.RegisterComfimActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		userPassword=RequestSigner.getSimCardInfo().getUserPassword();
		// A missing isRegister extra selects the update flow; verifyNum stays null if its extra is
		// absent.
		isRegister=getIntent().getBooleanExtra("isRegister", false);
		verifyNum=getIntent().getStringExtra("verifyNum");
		
		pageHolder=PageFrame.create(this, getLayoutInflater(), null);
		
		pageHolder.setCenterTitleRes(R.string.confirm_password_title);
		
		// Each layout uses different ids for its password fields, so the bind method must match
		// the layout shown.
		if(isRegister)
		{
			pageHolder.showContentById(R.layout.register_comfirm_password_layout);
			
			bindRegisterViews();
		}
		else
		{
			pageHolder.showContentById(R.layout.updata_comfirm_password_layout);
			
			bindUpdateViews();
		}
		
		pageHolder.setLeftBackButton(new PasswordConfirmCloseListener(this));
		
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
	 * Only the register layout has the agreement box and link; one listener serves both the link
	 * and the submit button.
	 */
	private void bindRegisterViews()
	{
		passwordEdit=(EditText)findViewById(R.id.please_input_password);
		confirmEdit=(EditText)findViewById(R.id.please_confirm_password);
		agreementBox=(CheckBox)findViewById(R.id.check_progect_agreement);

		View agreementDetailButton=findViewById(R.id.progect_agreement);
		View submitView=findViewById(R.id.submit_password);
		PasswordConfirmClickListener listener=new PasswordConfirmClickListener(this, agreementDetailButton);
		agreementDetailButton.setOnClickListener(listener);
		submitView.setOnClickListener(listener);
	}
	
	/**
	 * The update layout has no agreement box, so agreementBox stays null here; submit only reads
	 * it when isRegister is true.
	 */
	private void bindUpdateViews()
	{
		passwordEdit=(EditText)findViewById(R.id.please_input_updata_password);
		confirmEdit=(EditText)findViewById(R.id.please_confirm_updata_password);

		View submitButton=findViewById(R.id.submit_password);
		submitButton.setOnClickListener(new PasswordConfirmSubmitListener(this));
	}
	
	final void openProgect()
	{
		ProgectActivity.start(this);
	}
	
	final void showContentFragment()
	{
		FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
		fragmentTransaction.add(android.R.id.content, LoginCompleteInfoFragment.newInstance(null, true,true));
		fragmentTransaction.addToBackStack("");
		fragmentTransaction.commit();
	}
	
	private String userPassword;
	/**
	 * Checks only that both fields are filled and equal, with no length or character rules; e.g.
	 * abc entered twice passes on to the job.
	 */
	final void submit()
	{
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

		
		Runnable job =null;

		// Registration is refused until the agreement box is checked.
		if (isRegister) {
			if (!agreementBox.isChecked()) {
				showToast("亲：您没有接受我们的条款!");
				return;
			}
			
			job=new PasswordConfirmStartJob(this, password);
		}
		else
		{
			job=new PasswordConfirmResendJob(this, password);
		}
		startJob(job,"正在获取数据...");
	}
	
	
	/**
	 * The returned handle is kept so onReleaseSource can stop the job.
	 */
	private void startJob(Runnable task,String message)
	{
		PasswordConfirmBackgroundJob job=new PasswordConfirmBackgroundJob(this, message, task);

		backgroundJob=MyBaseUtils.startBackgroundJob(this,job );
	}
	
	

	Handler handler=new PasswordConfirmHandler(this);

}
